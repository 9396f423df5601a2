#!/usr/bin/env python3
"""Stand-in for the ad service (the real one is not part of this project).

Serves the ads of a JSON data file over HTTP on 127.0.0.1, in the wire format of the library's
model classes, and counts launch and exit reports per package.

    python3 stubs/ad_server.py [port] [data file]

The port defaults to the one in src/main/AndroidManifest.xml (18631), the data file to
stubs/ads.json. The data file holds three lists: "offer_wall" (AppSummaryObject keys "a" to "x"
plus AppDetailObject keys "aa" to "ff", and "kind", "app" or "game", which is this stand-in's own
field), "add_fans" (AddFansAd keys) and "wechat" (WeChatAddFensAdObject keys). Nested texts are
written as plain JSON in the file and encoded here: extra tasks "h", screenshots "bb" and task
flow chart steps "i".

GET /offerwall?type=&page=&size=   type 1 all, 2 games, 3 apps, 4 all by points, 6 extra tasks
GET /detail?key=                   an offer wall ad by its key (the ad id "b")
GET /addfans?page=&size=, GET /wechat?page=&size=
GET /launch?pkg=, GET /exit?pkg=
Errors answer a non-200 status with {"a": message, "b": code}.
"""
import collections
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DETAIL_KEYS = ("aa", "bb", "cc", "dd", "ee", "ff")
REQUEST_TYPES = {
    1: lambda ads: ads,
    2: lambda ads: [ad for ad in ads if ad.get("kind") == "game"],
    3: lambda ads: [ad for ad in ads if ad.get("kind") == "app"],
    4: lambda ads: sorted(ads, key=lambda ad: ad.get("l", 0), reverse=True),
    6: lambda ads: [ad for ad in ads if ad.get("h")],
}


def text(value):
    return json.dumps(value, ensure_ascii=False)


class ApiError(Exception):
    def __init__(self, status, message, code):
        super().__init__(message)
        self.status, self.body = status, {"a": message, "b": code}


def summary(ad, detail=False):
    out = {k: v for k, v in ad.items() if k != "kind" and (detail or k not in DETAIL_KEYS)}
    if "h" in out:
        out["h"] = text([text(task) for task in out["h"]])
    if "bb" in out:
        out["bb"] = text(out["bb"])
    return out


def add_fans(ad):
    out = dict(ad)
    if "i" in out:
        out["i"] = [text(step) for step in out["i"]]
    return out


def page(query, ads, encode):
    try:
        index, size = int(query.get("page", ["1"])[0]), int(query.get("size", ["10"])[0])
    except ValueError:
        index = size = 0
    if index < 1 or size < 1:
        raise ApiError(400, "page and size must be 1 or more", 1001)
    chosen = ads[(index - 1) * size:index * size]
    return {"a": index, "b": size, "c": [text(encode(ad)) for ad in chosen]}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        data = self.server.data
        try:
            if url.path == "/offerwall":
                try:
                    chooser = REQUEST_TYPES[int(query.get("type", ["0"])[0])]
                except (KeyError, ValueError):
                    raise ApiError(400, "unknown request type", 1003)
                body = page(query, chooser(data["offer_wall"]), summary)
            elif url.path == "/detail":
                key = query.get("key", [""])[0]
                ads = [ad for ad in data["offer_wall"] if str(ad.get("b")) == key]
                if not ads:
                    raise ApiError(404, "no ad with key " + key, 1002)
                body = summary(ads[0], detail=True)
            elif url.path == "/addfans":
                body = page(query, data["add_fans"], add_fans)
            elif url.path == "/wechat":
                body = page(query, data["wechat"], dict)
            elif url.path in ("/launch", "/exit"):
                package = query.get("pkg", [""])[0]
                counts = self.server.reports[url.path[1:]]
                counts[package] += 1
                print("%s %s %d" % (url.path[1:], package, counts[package]), flush=True)
                body = {}
            else:
                raise ApiError(404, "unknown path " + url.path, 1000)
            self.answer(200, body)
        except ApiError as e:
            self.answer(e.status, e.body)

    def answer(self, status, body):
        raw = text(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def log_message(self, *args):
        pass


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18631
    path = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "ads.json")
    with open(path, encoding="utf-8") as f:
        data = json.load(f)
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.data = data
    server.reports = {"launch": collections.Counter(), "exit": collections.Counter()}
    print("ad server on http://127.0.0.1:%d/ serving %s" % (port, path), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
