#!/usr/bin/env python3
"""Keeps the pom's keep-out list (between KEEP-OUT-BEGIN and KEEP-OUT-END).

  tools/keepout.py prune [--reset]   compile; put every file with an error on the list; again until
                                     the build compiles (--reset starts from an empty list)
  tools/keepout.py show              print the list
  tools/keepout.py remove PATH...    take files (paths under src/main/java) off the list
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
POM = os.path.join(ROOT, 'pom.xml')
BEGIN, END = '<!-- KEEP-OUT-BEGIN -->', '<!-- KEEP-OUT-END -->'
INDENT = ' ' * 20


def read():
    p = open(POM).read()
    block = p[p.index(BEGIN) + len(BEGIN):p.index(END)]
    return p, sorted(set(re.findall(r'<exclude name="([^"]+)"/>', block)))


def write(names):
    p, _ = read()
    body = ''.join(f'\n{INDENT}<exclude name="{n}"/>' for n in sorted(set(names)))
    p = p[:p.index(BEGIN) + len(BEGIN)] + body + '\n' + INDENT + p[p.index(END):]
    open(POM, 'w').write(p)


def compile_errors():
    # classes left from an earlier round would let a file compile against one now kept out
    shutil.rmtree(os.path.join(ROOT, 'target', 'classes'), ignore_errors=True)
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], cwd=ROOT, capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(os.path.join(ROOT, 'target', 'keepout-last.log'), 'w').write(out)
    open(os.path.join(ROOT, 'target', 'keepout-first.log'), 'a').write(out)
    errors = '\n'.join(l for l in out.splitlines() if l.startswith(('[ERROR]', 'e: ')))
    bad = set(re.findall(r'target/src-in/([^\s:\[]+\.(?:kt|java))', errors))
    stubs = set(re.findall(r'(/stubs/[^\s:\[]+\.(?:kt|java))', errors))
    return r.returncode, bad, stubs


def main():
    cmd = sys.argv[1] if len(sys.argv) > 1 else 'show'
    _, names = read()
    if cmd == 'show':
        print('\n'.join(names))
    elif cmd == 'remove':
        gone = {a.split('src/main/java/')[-1] for a in sys.argv[2:]}
        write([n for n in names if n not in gone])
    elif cmd == 'prune':
        open(os.path.join(ROOT, 'target', 'keepout-first.log'), 'w').close()
        if '--reset' in sys.argv:
            names = []
            write(names)
        while True:
            rc, bad, stubs = compile_errors()
            if rc == 0:
                print(f'compiles; {len(names)} files on the keep-out list')
                return
            if stubs:
                print('errors in stubs/:', *sorted(stubs), sep='\n  ')
            if not bad:
                print('build fails with no file to keep out; see target/keepout-last.log')
                sys.exit(1)
            names = sorted(set(names) | bad)
            write(names)
            print(f'kept out {len(bad)} more, {len(names)} in all', flush=True)
    else:
        print(__doc__)


main()
