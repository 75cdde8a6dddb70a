#!/usr/bin/env python3
"""Writes a plain placeholder PNG: one solid shape in one colour on a transparent ground.
    python3 tools/placeholder_png.py OUT.png RRGGBB SHAPE [SIZE]
SHAPE: rect, circle, up (triangle), down (triangle), left, right."""
import struct, sys, zlib

out, colour, shape = sys.argv[1], sys.argv[2], sys.argv[3]
size = int(sys.argv[4]) if len(sys.argv) > 4 else 24
r, g, b = (int(colour[i:i + 2], 16) for i in (0, 2, 4))


def inside(x, y):
    u, v = (x + 0.5) / size, (y + 0.5) / size
    return {'rect': True,
            'circle': (u - 0.5) ** 2 + (v - 0.5) ** 2 <= 0.25,
            'up': abs(u - 0.5) <= v / 2,
            'down': abs(u - 0.5) <= (1 - v) / 2,
            'left': abs(v - 0.5) <= u / 2,
            'right': abs(v - 0.5) <= (1 - u) / 2}[shape]


rows = b''.join(b'\0' + b''.join(bytes((r, g, b, 255 if inside(x, y) else 0)) for x in range(size))
                for y in range(size))


def chunk(kind, data):
    return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))


with open(out, 'wb') as f:
    f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))
