#!/usr/bin/env python3
# gen-beans.py: reads the app's @Serializable bean declarations (src/main/java) and writes
# beans.json, the field list per bean (JSON name, type, nullable, has default) that the backend
# stand-in uses to give each answer exactly the fields the app's bean declares.
# Usage (from the repo root): python3 stubs/backend/gen-beans.py [BeanName...]; without names it reads the
# beans named in ENDPOINTS.md's tables and every class of the app's pubsub model packages.
import json, os, re, sys

SRC = 'src/main/java'
files = {}
for root, _, fs in os.walk(SRC):
    for f in fs:
        if f.endswith('.kt') and 'Serializer' not in f:
            files[os.path.join(root, f)] = None

def text(p):
    if files[p] is None:
        files[p] = open(p, encoding='utf-8', errors='replace').read()
    return files[p]

def find(name):
    pat = re.compile(r'(?:data\s+)?class\s+' + re.escape(name) + r'\s*(?:<[^>]*>)?\s*(?:@[\w.]+\s*)*(?:(?:private|internal|public)\s+)?(?:constructor\s*)?\(')
    hits = []
    for p in files:
        if name not in p and name not in text(p):
            continue
        m = pat.search(text(p))
        if m:
            hits.append((p, m))
    # prefer @Serializable declarations whose file is named after the class
    hits.sort(key=lambda h: ('@Serializable' not in text(h[0])[max(0, h[1].start() - 300):h[1].start()],
                             os.path.basename(h[0]).split('.')[0] != name, len(h[0])))
    return hits

def params(src, start):
    depth, i, out, cur = 1, start, [], ''
    while i < len(src) and depth:
        c = src[i]
        if c in '(<[{': depth += 1
        elif c in ')>]}': depth -= 1
        if depth == 1 and c == ',':
            out.append(cur); cur = ''
        elif depth:
            cur += c
        i += 1
    out.append(cur)
    return out

def fields(name):
    hits = find(name)
    if not hits:
        return None, None
    p, m = hits[0]
    src = text(p)
    res = []
    for raw in params(src, m.end()):
        s = re.sub(r'//[^\n]*', '', raw)
        s = re.sub(r'/\*.*?\*/', '', s, flags=re.S)
        mm = re.search(r'\b(?:val|var)\s+`?(\w+)`?\s*:\s*([^=]+?)\s*(=\s*.+)?$', s.strip(), re.S)
        if not mm:
            continue
        sn = re.search(r'@SerialName\(\s*"([^"]*)"', s)
        typ = ' '.join(mm.group(2).split())
        res.append({'json': sn.group(1) if sn else mm.group(1), 'type': typ.rstrip('?'),
                    'nullable': typ.endswith('?'), 'default': mm.group(3) is not None})
    return os.path.relpath(p, SRC), res

PRIM = {'String', 'Int', 'Long', 'Boolean', 'Double', 'Float', 'Short', 'Byte', 'Any', 'Unit',
        'List', 'MutableList', 'ArrayList', 'Map', 'MutableMap', 'HashMap', 'Set', 'JsonElement',
        'JsonObject', 'JsonArray', 'Nothing'}

def main(names):
    out, todo, seen = {}, list(names), set()
    while todo:
        n = todo.pop(0)
        if n in seen or n in PRIM:
            continue
        seen.add(n)
        path, fl = fields(n)
        if fl is None:
            out[n] = {'file': None, 'fields': []}
            continue
        out[n] = {'file': path, 'fields': fl}
        for f in fl:
            for t in re.findall(r'[A-Z]\w*', f['type']):
                if t not in PRIM and t not in seen:
                    todo.append(t)
    out = {'_what': 'Field lists of the app\'s beans for the backend stand-in (stubs/backend); written by gen-beans.py', **out}
    json.dump(out, open('stubs/backend/beans.json', 'w'), indent=1, ensure_ascii=False)
    missing = [k for k, v in out.items() if k != '_what' and v['file'] is None]
    print(len(out), 'beans;', 'not found:', ' '.join(missing))

def default_names():
    names = re.findall(r'(?<![.\w])([A-Z]\w+(?:Req|Request|Rsp|Resp|Response|Data|Vo|Dto|Result|Info|Detail|Summary|Region|Location|Item|Character|Weather|Card|Copy|Check|Event))\b',
                       open('stubs/backend/ENDPOINTS.md', encoding='utf-8').read().split('## Bean shapes')[0])
    base = os.path.join(SRC, 'com/calnonia/yuliyuli/pubsub/model')
    for root, _, fs in os.walk(base):
        names += [f.split('.')[0] for f in fs if f.endswith('.kt') and 'Serializer' not in f]
    return list(dict.fromkeys(n for n in names if n not in ('ApiResponse', 'LoginResponse')))

main(sys.argv[1:] or default_names())
