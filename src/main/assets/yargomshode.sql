-- Schema of the local database asset yargomshode.db (no CREATE TABLE in the app code).
-- Column order follows the positional INSERTs of the app code.
-- Build: sqlite3 src/main/assets/yargomshode.db < src/main/assets/yargomshode.sql
PRAGMA page_size=512;
CREATE TABLE login_user (user TEXT, name TEXT, mobile TEXT, nazar TEXT);
INSERT INTO login_user VALUES ('0','0','0','0');
CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, ids INTEGER, picpro TEXT, user TEXT, famil TEXT, men INTEGER, oldsal INTEGER, oldmah INTEGER, oldroz INTEGER, ostan INTEGER, shahr INTEGER, time INTEGER, online INTEGER, likenot INTEGER, vip INTEGER, market INTEGER, typerel INTEGER, ghad INTEGER, vazn INTEGER, rangpost INTEGER, salamati INTEGER, oldlogin INTEGER, taaholl INTEGER, tahsilat INTEGER, kids INTEGER, shoghl TEXT, sabkzendegi INTEGER, daramad INTEGER, mazhab INTEGER, car INTEGER, maskan INTEGER, mahale TEXT, poshid TEXT, bio TEXT, tik INTEGER, viewnot INTEGER, payamnot INTEGER);
CREATE TABLE search (id INTEGER PRIMARY KEY AUTOINCREMENT, ids INTEGER, picpro TEXT, user TEXT, famil TEXT, men INTEGER, oldsal INTEGER, oldmah INTEGER, oldroz INTEGER, ostan INTEGER, shahr INTEGER, time INTEGER, online INTEGER, likenot INTEGER, vip INTEGER, market INTEGER, typerel INTEGER, ghad INTEGER, vazn INTEGER, rangpost INTEGER, salamati INTEGER, oldlogin INTEGER, taaholl INTEGER, tahsilat INTEGER, kids INTEGER, shoghl TEXT, sabkzendegi INTEGER, daramad INTEGER, mazhab INTEGER, car INTEGER, maskan INTEGER, mahale TEXT, poshid TEXT, bio TEXT, tik INTEGER, viewnot INTEGER, payamnot INTEGER);
CREATE TABLE like (id INTEGER PRIMARY KEY AUTOINCREMENT, picpro TEXT, old INTEGER, time INTEGER, user TEXT, famil TEXT, ids INTEGER, online INTEGER, red INTEGER, ostan INTEGER, shahr INTEGER);
CREATE TABLE viwe (id INTEGER PRIMARY KEY AUTOINCREMENT, picpro TEXT, old INTEGER, time INTEGER, user TEXT, famil TEXT, ids INTEGER, online INTEGER, red INTEGER, ostan INTEGER, shahr INTEGER);
-- mess: positions of red/date among 5-10 and the names x7..x10 are not fixed by the code; chat must insert in this order.
CREATE TABLE mess (id INTEGER PRIMARY KEY AUTOINCREMENT, sender TEXT, reciver TEXT, text TEXT, time INTEGER, red INTEGER, date TEXT, x7 TEXT, x8 TEXT, x9 TEXT, x10 TEXT, ids INTEGER);
-- lastmaseg: ids2, x3, x7, x10 are placeholder names (not used by name in the code).
CREATE TABLE lastmaseg (id INTEGER PRIMARY KEY AUTOINCREMENT, ids INTEGER, ids2 INTEGER, x3 INTEGER, time INTEGER, name TEXT, famil TEXT, x7 INTEGER, img TEXT, online INTEGER, x10 INTEGER, tik INTEGER);
CREATE TABLE story (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, pic TEXT, name TEXT, famil TEXT, picpro TEXT, ostan INTEGER, shahr INTEGER, old INTEGER, online INTEGER, like INTEGER, time INTEGER, ids INTEGER);
CREATE TABLE likestory (id INTEGER PRIMARY KEY AUTOINCREMENT, picpro TEXT, old INTEGER, time INTEGER, user TEXT, famil TEXT, ids INTEGER, online INTEGER, red INTEGER, ostan INTEGER, shahr INTEGER, like INTEGER);
