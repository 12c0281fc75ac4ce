#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml from the resource classes
com/calnonia/yuliyuli/{StringResources,LayoutRes,ViewIds,...}.java, with an entry only for each
resource that exists in src/main/res (aapt refuses a public entry without its resource).
Run it after adding a resource that one of those classes names (e.g. a layout):
    python3 tools/public_ids.py  (tools/resources.py runs it before aapt)"""
import os, re, glob
ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main")
J = ROOT + '/java/com/calnonia/yuliyuli/'
RES = ROOT + '/res'
CLASSES = {'StringResources': 'string', 'LayoutRes': 'layout', 'ViewIds': 'id', 'DrawableRes': 'drawable',
           'ColorRes': 'color', 'DimenRes': 'dimen', 'StyleRes': 'style', 'AnimRes': 'anim', 'ArrayRes': 'array',
           'FontRes': 'font', 'RawRes': 'raw', 'MipmapRes': 'mipmap'}
wanted = []
for cls, t in CLASSES.items():
    s = open(J + cls + '.java', encoding='utf-8').read()
    for m in re.finditer(r'public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', s):
        wanted.append((t, m.group(1), int(m.group(2), 0)))
# attrs: the indexes and arrays in StyleableRes
s = open(J + 'StyleableRes.java', encoding='utf-8').read()
arrays = {m.group(1): [int(x, 0) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
          for m in re.finditer(r'public static int\[\] (\w+)\s*=\s*\{([^}]*)\}', s)}
for m in re.finditer(r'public static int (\w+?)_(\w+)\s*(?:=\s*(\d+))?\s*;', s):
    arr, attr, idx = m.group(1), m.group(2), int(m.group(3) or 0)
    if arr in arrays:
        wanted.append(('attr', attr, arrays[arr][idx]))

n_primary = len(wanted)
# hand copies of library/other R classes elsewhere in the tree (hybridview R, handmark LayoutIds/ViewIds/DrawableIds,
# ui/dimens/DimenIds, app/splash/*Ids, cardview, zalvidor ...): they hold the original ids, so each field whose resource
# exists gets that id too; the resource classes above win any clash (same name or same id).
TYPE_OF = {0x01: 'anim', 0x03: 'array', 0x04: 'attr', 0x06: 'color', 0x07: 'dimen', 0x08: 'drawable', 0x09: 'font',
           0x0a: 'id', 0x0d: 'layout', 0x10: 'mipmap', 0x12: 'raw', 0x13: 'string', 0x14: 'style'}
HOLDER = re.compile(r'static (?:final )?int (\w+)\s*=\s*(0x7[fF][0-9a-fA-F]{6}|21[0-9]{8})\s*;')
for dirpath, _, files in os.walk(ROOT + '/java'):
    for f in files:
        if not f.endswith(('.java', '.kt')):
            continue
        path = os.path.join(dirpath, f)
        if os.path.dirname(path) == J.rstrip('/') and f[:-5] in list(CLASSES) + ['StyleableRes']:
            continue
        text = open(path, encoding='utf-8', errors='replace').read()
        for m in HOLDER.finditer(text):
            v = int(m.group(2), 0)
            t = TYPE_OF.get((v >> 16) & 0xff)
            if t and 0x7f000000 <= v <= 0x7fffffff:
                wanted.append((t, m.group(1), v))

# what exists
have = set()
for d in glob.glob(RES + '/*'):
    base = os.path.basename(d).split('-')[0]
    for f in os.listdir(d):
        p = os.path.join(d, f)
        if base == 'values':
            if not f.endswith('.xml') or f == 'public.xml':
                continue
            text = open(p, encoding='utf-8').read()
            for m in re.finditer(r'<(string-array|integer-array|string|color|dimen|style|array|declare-styleable|attr|item)\b([^>]*)>', text):
                attrs = dict(re.findall(r'(\w+)="([^"]*)"', m.group(2)))
                name = attrs.get('name')
                if not name:
                    continue
                tag = m.group(1)
                t = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                if tag == 'item':
                    t = attrs.get('type')
                    if not t:
                        continue
                if tag == 'attr' and name.startswith('android:'):
                    continue
                have.add((t, name.replace('.', '_') if t == 'style' else name))
        else:
            # (ids made by "@+id/x" in layouts don't count: Debian's aapt accepts a public id only
            # when a values file declares it, <item type="id" name="x"/>)
            have.add((base, f.split('.')[0]))
# style names: the java names use _ where the resource names use dots
style_names = {}
for d in glob.glob(RES + '/values*'):
    for f in os.listdir(d):
        if f.endswith('.xml') and f != 'public.xml':
            for m in re.finditer(r'<style\s+name="([^"]+)"', open(os.path.join(d, f), encoding='utf-8').read()):
                style_names[m.group(1).replace('.', '_')] = m.group(1)
out, missing = [], []
seen = set()
used_ids = set()
for i, (t, n, v) in enumerate(wanted):
    if (t, n) in seen or v in used_ids:
        continue
    seen.add((t, n))
    if (t, n) not in have:
        if i < n_primary:
            missing.append('%s/%s' % (t, n))
        continue
    if t in ('anim', 'attr'):
        # Debian's aapt (v1) needs attr as the package's first type (0x7f01), while the classes give
        # anim 0x7f01 and attr 0x7f04: public.xml names them swapped, and tools/swap_res_types.py
        # swaps types 1 and 4 back in aapt's output (resources.ap_, R.java).
        v = (v & 0xff00ffff) | ({0x01: 0x04, 0x04: 0x01}[(v >> 16) & 0xff] << 16)
    used_ids.add(v)
    out.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, style_names.get(n, n) if t == 'style' else n, v))
out.sort(key=lambda line: re.search(r'id="(0x[0-9a-f]+)"', line).group(1))
tmp = ROOT + '/.public.xml.tmp%d' % os.getpid()  # outside res/, same file system
open(tmp, 'w', encoding='utf-8').write(
    '<?xml version="1.0" encoding="utf-8"?>\n<!-- written by tools/public_ids.py from the resource classes; entries only for resources that exist -->\n<resources>\n' + '\n'.join(out) + '\n</resources>\n')
os.replace(tmp, RES + '/values/public.xml')  # atomic: aapt never reads a half-written file
print('public entries: %d; not yet in res: %d' % (len(out), len(missing)))
if missing:
    print(' '.join(missing))
