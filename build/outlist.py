#!/usr/bin/env python3
"""Recomputes build/out-of-build.tsv: compiles, puts every file with errors on the list with its first
errors as the reason, and repeats until the build compiles. With --reset it first takes every file back in,
except those whose reason starts with 'repeat' or "can't compile" (written by hand).
Run from the project's root: python3 build/outlist.py [--reset] [extra mvn args]"""
import re, subprocess, sys, collections
LIST = 'build/out-of-build.tsv'
KT = re.compile(r'^\[ERROR\] file://.*?/target/build-src/([^:]+):(\d+):\d+ (.*)$')
JV = re.compile(r'^\[ERROR\] .*?/target/build-src/([^:]+):\[(\d+),\d+\] (.*)$')
def load():
    out = collections.OrderedDict()
    for line in open(LIST, encoding='utf-8'):
        if line.startswith('#') or not line.strip(): continue
        p, _, why = line.rstrip('\n').partition('\t'); out[p] = why
    return out
def save(out):
    with open(LIST, 'w', encoding='utf-8') as f:
        f.write('# path under src/main/java\twhy it is still out of the build\n')
        for p in sorted(out): f.write(f'{p}\t{out[p]}\n')
def reason(msgs):
    seen = []
    for m in msgs:
        m = m.replace('\t', ' ')
        m = re.sub(r'^Unresolved reference ', 'unresolved ', m)
        m = re.sub(r'^cannot find symbol', 'cannot find symbol', m)
        if m not in seen: seen.append(m)
        if len(seen) == 3: break
    return '; '.join(seen)[:300]
extra = [a for a in sys.argv[1:] if a != '--reset']
if '--reset' in sys.argv:
    save({p: w for p, w in load().items() if w.startswith('repeat') or w.startswith("can't compile")})
# Classes of files that have left the build would otherwise stay on the class path: start from a clean target.
subprocess.run(['rm', '-rf', 'target/classes', 'target/test-classes', 'target/aars'])
for it in range(60):
    r = subprocess.run(['mvn', '-q', '-B', '-o', 'compile'] + extra, capture_output=True, text=True)
    log = r.stdout + r.stderr
    open('/tmp/fix.log', 'w').write(log)
    if r.returncode == 0: print('compiles'); break
    errs = collections.OrderedDict()
    lines = log.splitlines()
    for i, l in enumerate(lines):
        m = KT.match(l) or JV.match(l)
        if m:
            msg = m.group(3)
            if JV.match(l) and 'cannot find symbol' in msg and i + 1 < len(lines):
                nxt = lines[i+1].strip()
                if nxt.startswith('symbol:'): msg = 'missing ' + nxt[7:].strip()
            errs.setdefault(m.group(1), []).append(msg)
    if not errs:
        print('failed without file errors; see /tmp/fix.log'); sys.exit(1)
    # a redeclaration between a file and its numbered pieces: leave the numbered ones out first
    redecl = {p for p, ms in errs.items() if all(('Redeclaration' in m or 'Conflicting overloads' in m) for m in ms)}
    numbered = {p for p in redecl if re.search(r'\.\d+\.(kt|java)$', p)}
    out = load()
    for p, ms in errs.items():
        if p in redecl and p not in numbered and numbered: continue
        out[p] = reason(ms)
    save(out)
    print(f'round {it}: {len(errs)} files with errors, {len(out)} out')
