#!/usr/bin/env python3
"""Swaps the app package's resource types 0x01 and 0x04 in aapt's output.

The resource classes (AnimRes, StyleableRes) give anim 0x7f01xxxx and attr 0x7f04xxxx, the order
aapt2 gives. Debian's aapt (v1) refuses a package whose first type is not attr ("First type is not
attr!"), so src/main/res/values/public.xml names anim as 0x7f04 and attr as 0x7f01 and this script
swaps the two back afterwards in:
  - resources.arsc inside the .ap_ (type names, type chunks, every reference and bag key),
  - every compiled XML inside the .ap_ (resource maps, attribute and text values),
  - the generated R.java files (all packages: the library R classes carry the same ids).
Usage: swap_res_types.py <resources.ap_> <generated R sources dir>"""
import os, re, struct, sys, zipfile

A, B = 0x01, 0x04
PKG = 0x7f


def swap_id(x):
    if (x >> 24) == PKG:
        t = (x >> 16) & 0xff
        if t == A:
            return (x & 0xff00ffff) | (B << 16)
        if t == B:
            return (x & 0xff00ffff) | (A << 16)
    return x


REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def fix_value(buf, off):
    """Res_value at off: uint16 size, uint8 res0, uint8 dataType, uint32 data."""
    data_type = buf[off + 3]
    if data_type in REF_TYPES:
        (v,) = struct.unpack_from('<I', buf, off + 4)
        struct.pack_into('<I', buf, off + 4, swap_id(v))


def fix_u32(buf, off):
    (v,) = struct.unpack_from('<I', buf, off)
    struct.pack_into('<I', buf, off, swap_id(v))


def fix_type_chunk(buf, start):
    # ResTable_type: header(8), id(1), flags(1), reserved(2), entryCount(4), entriesStart(4), config
    _, header_size, size = struct.unpack_from('<HHI', buf, start)
    tid = buf[start + 8]
    flags = buf[start + 9]
    entry_count, entries_start = struct.unpack_from('<II', buf, start + 12)
    if tid in (A, B):
        buf[start + 8] = B if tid == A else A
    offsets_at = start + header_size
    if flags & 0x01:  # sparse: (uint16 index, uint16 offset/4)
        offsets = [struct.unpack_from('<HH', buf, offsets_at + 4 * i)[1] * 4 for i in range(entry_count)]
    else:
        offsets = [struct.unpack_from('<I', buf, offsets_at + 4 * i)[0] for i in range(entry_count)]
    for o in offsets:
        if o == 0xffffffff:
            continue
        e = start + entries_start + o
        esize, eflags = struct.unpack_from('<HH', buf, e)
        if eflags & 0x0001:  # complex: parent ref, count, then maps (name ref + Res_value)
            fix_u32(buf, e + 8)
            (count,) = struct.unpack_from('<I', buf, e + 12)
            m = e + esize
            for _ in range(count):
                fix_u32(buf, m)
                fix_value(buf, m + 4)
                m += 12
        else:
            fix_value(buf, e + esize)


def fix_arsc(data):
    buf = bytearray(data)
    _, table_header, _ = struct.unpack_from('<HHI', buf, 0)
    pos = table_header
    while pos < len(buf):
        ctype, header_size, size = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200:  # package
            (pid,) = struct.unpack_from('<I', buf, pos + 8)
            if pid == PKG:
                type_strings = struct.unpack_from('<I', buf, pos + 8 + 4 + 256)[0]
                sp = pos + type_strings
                count, = struct.unpack_from('<I', buf, sp + 8)
                flags_off = sp + 16
                offs = sp + struct.unpack_from('<H', buf, sp + 2)[0]
                if count >= max(A, B):
                    oa, ob = struct.unpack_from('<I', buf, offs + 4 * (A - 1))[0], struct.unpack_from('<I', buf, offs + 4 * (B - 1))[0]
                    struct.pack_into('<I', buf, offs + 4 * (A - 1), ob)
                    struct.pack_into('<I', buf, offs + 4 * (B - 1), oa)
                    (f,) = struct.unpack_from('<I', buf, flags_off)
                    struct.pack_into('<I', buf, flags_off, f & ~0x1)  # no longer sorted
                sub = pos + header_size
                end = pos + size
                while sub < end:
                    stype, _, ssize = struct.unpack_from('<HHI', buf, sub)
                    if stype == 0x0202:  # type spec
                        tid = buf[sub + 8]
                        if tid in (A, B):
                            buf[sub + 8] = B if tid == A else A
                    elif stype == 0x0201:
                        fix_type_chunk(buf, sub)
                    sub += ssize
            else:
                pass
        pos += size
    return bytes(buf)


def fix_xml(data):
    buf = bytearray(data)
    ctype, header_size, size = struct.unpack_from('<HHI', buf, 0)
    if ctype != 0x0003:
        return data
    pos = header_size
    while pos < len(buf):
        ctype, hsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:  # resource map
            for o in range(pos + hsize, pos + csize, 4):
                fix_u32(buf, o)
        elif ctype == 0x0102:  # start element
            ext = pos + hsize
            attr_start, attr_size, attr_count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(attr_count):
                fix_value(buf, ext + attr_start + i * attr_size + 12)
        elif ctype == 0x0104:  # cdata
            fix_value(buf, pos + hsize + 4)
        pos += csize
    return bytes(buf)


def fix_apk(path):
    tmp = path + '.swap'
    with zipfile.ZipFile(path) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == 'resources.arsc':
                data = fix_arsc(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = fix_xml(data)
            zout.writestr(info, data)
    os.replace(tmp, path)


def fix_r(gen_dir):
    pat = re.compile(r'0x7f0([14])([0-9a-fA-F]{4})\b')
    for dirpath, _, files in os.walk(gen_dir):
        for name in files:
            if not name.endswith('.java'):
                continue
            p = os.path.join(dirpath, name)
            text = open(p, encoding='utf-8').read()
            fixed = pat.sub(lambda m: '0x7f0%s%s' % ('4' if m.group(1) == '1' else '1', m.group(2)), text)
            if fixed != text:
                open(p, 'w', encoding='utf-8').write(fixed)


if __name__ == '__main__':
    fix_apk(sys.argv[1])
    fix_r(sys.argv[2])
