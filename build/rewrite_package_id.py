#!/usr/bin/env python3
# Moves the module's resources from package id 0x7f (what aapt writes) to 0x51 (the module's id
# inside its host, the one the code's numbers use): in the R.java files and in resources.ap_.
# Usage: rewrite_package_id.py TARGET_DIR
import os
import re
import struct
import sys
import zipfile

OLD, NEW = 0x7F, 0x51
REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def fix_id(buf, pos):
    """Rewrites the resource id at pos if it is in package 0x7f."""
    if buf[pos + 3] == OLD:
        buf[pos + 3] = NEW


def fix_value(buf, pos):
    """Rewrites a Res_value (size, res0, dataType, data) at pos that refers to package 0x7f."""
    if buf[pos + 3] in REF_TYPES:
        fix_id(buf, pos + 4)


def chunks(buf, start, end):
    """Yields (type, headerSize, start, size) of the chunks between start and end."""
    while start + 8 <= end:
        ctype, hsize, size = struct.unpack_from('<HHI', buf, start)
        yield ctype, hsize, start, size
        start += size


def fix_type_chunk(buf, start, hsize):
    count, entries_start = struct.unpack_from('<II', buf, start + 12)
    for i in range(count):
        offset, = struct.unpack_from('<I', buf, start + hsize + 4 * i)
        if offset == 0xFFFFFFFF:
            continue
        entry = start + entries_start + offset
        esize, eflags = struct.unpack_from('<HH', buf, entry)
        if eflags & 0x0001:  # map entry: parent, count, then (name, Res_value) pairs
            fix_id(buf, entry + 8)
            maps, = struct.unpack_from('<I', buf, entry + 12)
            for m in range(maps):
                fix_id(buf, entry + esize + 12 * m)
                fix_value(buf, entry + esize + 12 * m + 4)
        else:
            fix_value(buf, entry + esize)


def fix_arsc(data):
    buf = bytearray(data)
    _, hsize, _, size = next(chunks(buf, 0, len(buf)))
    for ctype, phsize, pstart, psize in chunks(buf, hsize, size):
        if ctype != 0x0200:
            continue
        if struct.unpack_from('<I', buf, pstart + 8)[0] == OLD:  # the package id
            struct.pack_into('<I', buf, pstart + 8, NEW)
        for ttype, thsize, tstart, _ in chunks(buf, pstart + phsize, pstart + psize):
            if ttype == 0x0201:
                fix_type_chunk(buf, tstart, thsize)
    return bytes(buf)


def fix_xml(data):
    buf = bytearray(data)
    _, hsize, _, size = next(chunks(buf, 0, len(buf)))
    for ctype, chsize, cstart, csize in chunks(buf, hsize, size):
        if ctype == 0x0180:  # resource map: the ids of the attribute names
            for pos in range(cstart + chsize, cstart + csize, 4):
                fix_id(buf, pos)
        elif ctype == 0x0102:  # start element: each attribute's typed value
            ext = cstart + chsize
            attr_start, attr_size, attr_count = struct.unpack_from('<HHH', buf, ext + 8)
            for a in range(attr_count):
                fix_value(buf, ext + attr_start + a * attr_size + 12)
    return bytes(buf)


def main(target):
    for root, _, files in os.walk(os.path.join(target, 'generated-sources', 'r')):
        for name in files:
            if name == 'R.java':
                path = os.path.join(root, name)
                with open(path, encoding='utf-8') as f:
                    text = f.read()
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(re.sub(r'\b0x7f([0-9a-f]{6})\b', r'0x51\1', text))
    apk = os.path.join(target, 'resources.ap_')
    with zipfile.ZipFile(apk) as z:
        items = [(info, z.read(info)) for info in z.infolist()]
    with zipfile.ZipFile(apk, 'w') as z:
        for info, data in items:
            if info.filename == 'resources.arsc':
                data = fix_arsc(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = fix_xml(data)
            z.writestr(info, data)


if __name__ == '__main__':
    main(sys.argv[1])
