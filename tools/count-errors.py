#!/usr/bin/env python3
"""Reads a Maven compile log and prints the compiler errors per part (../shared/parts.tsv) and
per file. Usage: count-errors.py MVN_LOG STAGED_DIR"""
import collections, os, re, sys

log, staged = sys.argv[1], os.path.abspath(sys.argv[2])
parts = {}
tsv = os.path.join(os.path.dirname(__file__), "..", "..", "shared", "parts.tsv")
if os.path.exists(tsv):
    for line in open(tsv, encoding="utf-8"):
        cols = line.rstrip("\n").split("\t")
        if len(cols) >= 2 and not line.startswith("#"):
            parts[cols[0]] = cols[1]
errors = collections.Counter()
samples = collections.defaultdict(list)
seen = set()
for line in open(log, encoding="utf-8", errors="replace"):
    if line in seen:  # the Kotlin plugin prints each error twice
        continue
    seen.add(line)
    m = (re.match(r"\[ERROR\] (?:file://)?(/\S+\.kt):(\d+):\d+ (.*)", line)
         or re.match(r"\[ERROR\] (/\S+\.java):\[(\d+),\d+\] (.*)", line))
    if not m:
        continue
    path = m.group(1)
    if path.startswith(staged + "/"):
        path = "src/main/java/" + path[len(staged) + 1:]
    else:
        path = os.path.relpath(path, os.getcwd())
    errors[path] += 1
    if len(samples[path]) < 3:
        samples[path].append("%s: %s" % (m.group(2), m.group(3).strip()))
aapt = [l.strip() for l in open(log, encoding="utf-8", errors="replace") if re.search(r"\.xml:\d+: error|^ERROR", l)]
if aapt:
    print("aapt failed (R classes are from the last good run, if any):\n  " + "\n  ".join(aapt[:10]))
kind = "javac" if any(p.endswith(".java") for p in errors) else "kotlin"
print("errors by %s (%s)" % (kind, "Kotlin compiled; javac's errors" if kind == "javac" else
      "Kotlin front end; errors inside Java bodies show only once all Kotlin compiles"))
per_part = collections.Counter()
for path, n in errors.items():
    per_part[parts.get(path, "other")] += n
for part in sorted(set(parts.values()) | set(per_part)):
    print("%-28s %6d" % (part, per_part[part]))
print("%-28s %6d" % ("total", sum(errors.values())))
print()
for path, n in sorted(errors.items(), key=lambda x: (parts.get(x[0], "other"), x[0])):
    print("%s\t%s\t%d\t%s" % (parts.get(path, "other"), path, n, " | ".join(samples[path])[:300]))
if not errors and "BUILD FAILURE" in open(log, encoding="utf-8", errors="replace").read():
    print("the build failed before compiling: see " + log)
