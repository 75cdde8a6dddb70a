#!/usr/bin/env python3
"""Works out the left-out list: compiles every main Kotlin file (with the build's Kotlin compile, see pom.xml) and
then every main Java file with javac against it, drops the files with errors and compiles again until the rest
compiles; then writes the list, each file with its first error, into README.md.
Entries whose reason starts with "second copy" or "kept out" are kept as they are.
Run from the project folder after 'mvn -q generate-sources' (it needs target/aar-classes and the R classes):
    python3 tools/left_out.py [builddir]
"""
import os, re, shutil, subprocess, sys, tempfile

build = sys.argv[1] if len(sys.argv) > 1 else 'target'
START, END = '<!-- left-out:start -->', '<!-- left-out:end -->'
readme = open('README.md', encoding='utf-8').read()
head, rest = readme.split(START)
section, tail = rest.split(END)
kept = {}
for line in section.splitlines():
    m = re.match(r'- (src/main/java/\S+?): (.*)', line)
    if m and re.match(r'(second copy|kept out)', m.group(2)):
        kept[m.group(1)] = m.group(2)

cp_file = os.path.join(build, 'compile-classpath.txt')
subprocess.run(['mvn', '-q', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                '-Dmdep.outputFile=' + os.path.abspath(cp_file), '-Dbuilddir=' + os.path.abspath(build)], check=True,
               stdout=subprocess.DEVNULL)
cp = open(cp_file).read().strip() + os.pathsep + os.path.join(build, 'aar-classes')

sources = []
for root in ['src/main/java', 'stubs', os.path.join(build, 'generated-sources/r')]:
    for d, _, fs in os.walk(root):
        sources += [os.path.join(d, f) for f in fs if f.endswith('.java')]
kotlin = sorted(os.path.join(d, f) for d, _, fs in os.walk('src/main/java') for f in fs if f.endswith('.kt'))
out = {p: r for p, r in kept.items()}
todo = [s for s in sources if s not in out]
err_re = re.compile(r'^(\S+\.java):\d+: error: (.*)$')
kt_err_re = re.compile(r'(\S+\.kt):\d+:\d+: error: (.*)$')
with tempfile.TemporaryDirectory() as tmp:
    kt_src, kt_out = os.path.join(tmp, 'kt-src'), os.path.join(tmp, 'kt-out')
    kt_todo = [k for k in kotlin if k not in out]
    while kt_todo:
        shutil.rmtree(kt_src, ignore_errors=True)
        shutil.rmtree(kt_out, ignore_errors=True)
        for k in kt_todo:
            os.makedirs(os.path.dirname(os.path.join(kt_src, k)), exist_ok=True)
            shutil.copy(k, os.path.join(kt_src, k))
        r = subprocess.run(['mvn', '-B', 'antrun:run@compile-kotlin', '-Dkotlin.src=' + kt_src, '-Dkotlin.out=' + kt_out,
                            '-Dbuilddir=' + os.path.abspath(build)], capture_output=True, text=True)
        bad = {}
        for line in r.stdout.splitlines():
            m = kt_err_re.search(line)
            if m and m.group(1).startswith(kt_src):
                bad.setdefault(os.path.relpath(m.group(1), kt_src), m.group(2).strip())
        if r.returncode == 0:
            break
        if not bad:
            sys.exit('the Kotlin compile failed without file errors:\n' + r.stdout[-3000:])
        out.update(bad)
        kt_todo = [k for k in kt_todo if k not in bad]
        print('left out %d Kotlin files, compiling %d' % (len(bad), len(kt_todo)), file=sys.stderr)
    if kt_todo:
        cp += os.pathsep + kt_out
    while True:
        args = os.path.join(tmp, 'args')
        with open(args, 'w') as f:
            f.write('\n'.join('"%s"' % s for s in todo))
        r = subprocess.run(['javac', '-J-Xmx4g', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '--release', '17',
                            '-Xmaxerrs', '1000000', '-implicit:none', '-sourcepath', '', '-cp', cp, '-d', tmp,
                            '@' + args], capture_output=True, text=True)
        bad = {}
        last = None
        for line in r.stderr.splitlines():
            m = err_re.match(line)
            if m:
                last = m.group(1) if m.group(1) not in bad else None
                if last:
                    bad[last] = m.group(2).strip()
            elif last and line.strip().startswith('symbol:'):
                bad[last] += ' (' + line.strip() + ')'
                last = None
        if r.returncode == 0:
            break
        if not bad:
            sys.exit('javac failed without file errors:\n' + r.stderr[-3000:])
        for s, why in bad.items():
            if not s.startswith('src/main/java/'):
                sys.exit('a file outside src/main/java does not compile: %s: %s' % (s, why))
            out[s] = why
        todo = [s for s in todo if s not in bad]
        print('left out %d, compiling %d' % (len(out), len(todo)), file=sys.stderr)
lines = ['- %s: %s' % (p, out[p].replace('`', "'")) for p in sorted(out)]
open('README.md', 'w', encoding='utf-8').write(head + START + '\n' + '\n'.join(lines) + '\n' + END + tail)
print('%d files left out' % len(out))
