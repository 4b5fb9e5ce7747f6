# Stand-in for the app's news server: its four calls and the articles' picture on localhost:8080.
import json, os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qsl

PIC = "http://localhost:8080/pic.png"
PNG = open(os.path.join(os.path.dirname(__file__), "pic.png"), "rb").read()
ARTICLES = [{"articleId": i, "title": ("Snow %d" if i % 4 == 0 else "City %d") % i, "picurl": PIC,
             "source": "Daily", "createTime": "2026-12-%02d" % i, "content": "<p>Text %d</p>" % i} for i in range(1, 13)]
NOTICES = [{"noticeId": 1, "title": "Site", "linkurl": PIC},
           {"noticeId": 2, "title": "Water", "linkurl": "", "content": "<p>No water</p>"}]


def page(query):
    hits = [a for a in ARTICLES if query.get("keyword", "") in a["title"]]
    end = int(query["pageNo"]) * 10
    return {"code": 1, "list": {"data": hits[end - 10:end]}}


def find(items, key, value):
    hit = next((item for item in items if str(item[key]) == value), None)
    return {"code": 1, "data": hit} if hit else {"code": 0, "msg": "No such item"}


ROUTES = {"/news/list": page,
          "/news/detail": lambda query: find(ARTICLES, "articleId", query["id"]),
          "/notice/list": lambda query: {"code": 1, "list": {"data": NOTICES}},
          "/notice/detail": lambda query: find(NOTICES, "noticeId", query["id"])}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        try:
            data = PNG if url.path == "/pic.png" else json.dumps(ROUTES[url.path](dict(parse_qsl(url.query)))).encode()
        except (KeyError, ValueError):
            return self.send_error(400)
        self.send_response(200)
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    ThreadingHTTPServer(("localhost", 8080), Handler).serve_forever()
