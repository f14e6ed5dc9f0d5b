#!/usr/bin/env python3
"""Stand-in for the O3 server, for local testing of the TV app.

Written only from the calls the app makes (repository/*.java, module/*.java,
bean/*.java); it is NOT the real server. All answers come from the request and
from o3data.json beside this file. The licence check is simulated: a correct
user and password is always refused with errtype "5", so no token is ever given.

Usage: python3 stubs/o3server.py PORT      (listens on 127.0.0.1:PORT)
"""
import hashlib
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs, unquote

HERE = os.path.dirname(os.path.abspath(__file__))
DOWNLOAD_DIR = os.path.join(HERE, "Download")
TABLE = "r16TD&*~12{]?[+3"  # character table used by the app's password transform


def load_data():
    with open(os.path.join(HERE, "o3data.json"), encoding="utf-8") as f:
        return json.load(f)


def transform_password(plain):
    """Same transform as the app: MD5, each byte as high and low nibble via TABLE."""
    digest = hashlib.md5(plain.encode("utf-8")).digest()
    return "".join(TABLE[b >> 4] + TABLE[b & 0x0F] for b in digest)


def login(data, body):
    userid, dbaias = body.get("userid"), body.get("dbaias")
    known_sets = [a["DataBaseAias"] for a in data["accountSets"]]
    user = None
    for u in data["users"]:
        if u["userid"] == userid and u["dbaias"] == dbaias and dbaias in known_sets:
            user = u
    if user is None:
        return {"token": None, "errtype": "1"}  # no such user in this account set
    if transform_password(user["password"]) != body.get("password"):
        return {"token": None, "errtype": "2"}  # wrong password
    return {"token": None, "errtype": "5"}  # licence server stand-in: not registered


def all_menus(data, body):
    wanted = body.get("fPRTypes")
    if wanted is not None and not isinstance(wanted, list):
        wanted = [wanted]
    result = []
    for menu in data["menus"]:
        menu = dict(menu)
        if wanted is not None:
            types = [str(t) for t in wanted]
            menu["SubMenus"] = [s for s in menu["SubMenus"] if str(s["PrgType"]) in types]
        result.append(menu)
    return {"MainMenu": result}


def latest_version(data, app_type, host):
    records = [v for v in data["versions"]
               if v["Fapptype"] == app_type and not v.get("Fdeleted")]
    if not records:
        return None
    record = dict(max(records, key=lambda v: int(v["Fversioncode"])))
    record["Fversiondownloadurl"] = "http://%s/Download/%s" % (host, record.pop("file"))
    return record


class Handler(BaseHTTPRequestHandler):
    def log_message(self, fmt, *args):
        sys.stderr.write("o3server: %s %s\n" % (self.command, self.path))

    def send_bytes(self, code, body, content_type):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_data(self, payload, err_code=0):
        # Data is itself a JSON string, which the app parses a second time.
        answer = {"ErrCode": err_code, "Data": None if payload is None else json.dumps(payload)}
        self.send_bytes(200, json.dumps(answer).encode("utf-8"),
                        "application/json; charset=utf-8")

    def not_found(self):
        self.send_bytes(404, b"Not Found\n", "text/plain; charset=utf-8")

    def read_json_body(self):
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length > 0 else b""
        try:
            body = json.loads(raw.decode("utf-8")) if raw.strip() else {}
        except ValueError:
            body = {}
        return body if isinstance(body, dict) else {}

    def host(self):
        return self.headers.get("Host") or "%s:%d" % self.server.server_address[:2]

    def do_POST(self):
        path = urlsplit(self.path).path
        body = self.read_json_body()
        data = load_data()
        if path == "/O3/v1/Service/GetDBInfo":
            self.send_data(data["accountSets"])
        elif path == "/O3/v1/Authentication/RequestToken":
            self.send_data(login(data, body))
        elif path == "/O3/v1/Service/GetAllMenu":
            self.send_data(all_menus(data, body))
        else:
            self.not_found()

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path == "/O3/v1/SysConfigData/GetLatestAppInfo":
            app_type = parse_qs(url.query).get("appType", [""])[0]
            self.send_data(latest_version(load_data(), app_type, self.host()))
        elif url.path.startswith("/Download/"):
            name = unquote(url.path[len("/Download/"):])
            if name in os.listdir(DOWNLOAD_DIR):  # plain file names only, no paths
                with open(os.path.join(DOWNLOAD_DIR, name), "rb") as f:
                    self.send_bytes(200, f.read(), "application/vnd.android.package-archive")
            else:
                self.not_found()
        else:
            self.not_found()


if __name__ == "__main__":
    if len(sys.argv) != 2:
        sys.exit("usage: python3 o3server.py PORT")
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("O3 stand-in listening on http://127.0.0.1:%s" % sys.argv[1])
    server.serve_forever()
