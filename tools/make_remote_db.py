# Makes src/main/assets/databases/remote.db (delete it first): each key's NEC code ("Hz,on,off,..." in us) per model.
import sqlite3
KEYS = ("Power Guide Info Source Exit Menu Mute ChList VolMinus Down Up VolPlus Left Right ProgUp "
        "ProgDown Ok A B C D Treid Emanual Back Pause Forward Record Play Stop 0 1 2 3 4 5 6 7 8 9").split()
def nec(address, command):
    bits = [byte >> i & 1 for byte in (address, address ^ 255, command, command ^ 255) for i in range(8)]
    return ",".join(map(str, [38000, 9000, 4500] + [t for b in bits for t in (562, 1687 if b else 562)] + [562]))
db = sqlite3.connect("src/main/assets/databases/remote.db")
db.executescript("CREATE TABLE MT (id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT NOT NULL);"
                 "CREATE TABLE Button (id_mt INTEGER NOT NULL REFERENCES MT(id), button TEXT NOT NULL, cod_ir TEXT NOT NULL)")
for id_mt, address in ((1, 4), (2, 7)):
    db.execute("INSERT INTO MT VALUES (?, ?)", (id_mt, "TV NEC %02d" % address))
    for command, key in enumerate(KEYS, 16):
        db.execute("INSERT INTO Button VALUES (?, ?, ?)", (id_mt, "btn" + key, nec(address, command)))
db.commit()
