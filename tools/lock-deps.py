#!/usr/bin/env python3
"""Writes the flat dependency list of pom.xml from tools/dependency-roots.txt.

Android libraries' POMs name AARs without <type>aar</type> and pin hard ranges, which
Maven's own resolution can't take. This walks the POMs of the roots' closure (fetched by
Maven into the local repository), picks versions as Gradle does (the highest requested
wins), and replaces the part of pom.xml between the LOCKED markers with one dependency
per artifact, each with its type and no transitive dependencies.
Run it only when the roots change: python3 tools/lock-deps.py
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser('~/.m2/repository')
NS = re.compile(r'\{.*?\}')


def vkey(v):
    out = []
    for p in re.split(r'[.\-]', v):
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            rank = {'alpha': 0, 'beta': 0, 'rc': 0, 'cr': 0, 'snapshot': 0, 'release': 1, 'android': 1}.get(re.sub(r'\d+', '', p.lower()), 1)
            out.append((rank, 0, p))
    return out


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')


def fetch(gavs):
    missing = [x for x in gavs if not os.path.exists(pom_path(*x))]

    def get(x):
        subprocess.run(['mvn', '-q', '-B', 'dependency:get', '-Dtransitive=false', f'-Dartifact={x[0]}:{x[1]}:{x[2]}:pom'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL, cwd='/')
    with ThreadPoolExecutor(8) as ex:
        list(ex.map(get, missing))


def strip(e):
    for el in e.iter():
        el.tag = NS.sub('', el.tag)
    return e


cache = {}


def model(g, a, v):
    """(properties, managed versions, packaging, dependencies) of a POM with its parents."""
    key = (g, a, v)
    if key in cache:
        return cache[key]
    fetch([key])
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        cache[key] = None
        return None
    x = strip(ET.parse(p).getroot())
    props, managed = {}, {}
    par = x.find('parent')
    if par is not None:
        pm = model(par.findtext('groupId'), par.findtext('artifactId'), par.findtext('version'))
        if pm:
            props.update(pm[0])
            managed.update(pm[1])
    props.update({'project.version': v, 'version': v, 'project.groupId': g, 'groupId': g, 'project.artifactId': a,
                  'pom.version': v, 'project.parent.version': par.findtext('version') if par is not None else v})
    for pr in x.findall('properties/*'):
        props[pr.tag] = (pr.text or '').strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
        return s.strip()
    for d in x.findall('dependencyManagement/dependencies/dependency'):
        dg, da, dv = sub(d.findtext('groupId')), sub(d.findtext('artifactId')), sub(d.findtext('version'))
        if d.findtext('scope') == 'import':
            bm = model(dg, da, dv)
            if bm:
                for k, val in bm[1].items():
                    managed.setdefault(k, val)
        else:
            managed[(dg, da)] = dv
    deps = []
    for d in x.findall('dependencies/dependency'):
        if d.findtext('optional') == 'true' or d.findtext('scope') in ('test', 'provided', 'system'):
            continue
        dg, da = sub(d.findtext('groupId')), sub(d.findtext('artifactId'))
        dv = sub(d.findtext('version')) or managed.get((dg, da), '')
        deps.append((dg, da, dv.strip('[]()').split(',')[0], sub(d.findtext('type')), sub(d.findtext('classifier'))))
    cache[key] = (props, managed, sub(x.findtext('packaging')) or 'jar', deps)
    return cache[key]


def main():
    roots, skip, pins = [], set(), {}
    for line in open(os.path.join(ROOT, 'tools', 'dependency-roots.txt')):
        line = line.split('#')[0].split()
        if not line:
            continue
        if line[0].startswith('='):
            g, a, v = line[0][1:].split(':')
            pins[(g, a)] = v
            continue
        if line[0].startswith('!'):
            skip.add(line[0][1:])
            continue
        g, a, v, *rest = line[0].split(':')
        roots.append((g, a, v, dict(kv.split('=') for kv in line[1:])))
    sel = {(g, a): v for g, a, v, _ in roots}
    extra = {(g, a): o for g, a, v, o in roots}
    while True:
        req, seen, todo, kinds = dict(sel), set(), [(g, a) for g, a, _, _ in roots], {}
        while todo:
            fetch([(g, a, sel[(g, a)]) for g, a in todo if (g, a) not in seen])
            nxt = []
            for ga in todo:
                if ga in seen:
                    continue
                seen.add(ga)
                m = model(ga[0], ga[1], sel[ga])
                if not m:
                    print('missing', ga, sel[ga], file=sys.stderr)
                    continue
                for dg, da, dv, dt, dc in m[3]:
                    if dv and not model(dg, da, dv) and model(dg, da + '-android', dv):
                        da += '-android'
                    d = (dg, da)
                    dv = pins.get(d) or pins.get((dg, '*')) or dv
                    if f'{dg}:{da}' in skip or f'{dg}:*' in skip or not dv:
                        continue
                    if dt:
                        kinds[d] = dt
                    if d not in req or vkey(dv) > vkey(req[d]):
                        req[d] = dv
                    if d not in sel:
                        sel[d] = dv
                    nxt.append(d)
            todo = nxt
        changed = {k: v for k, v in req.items() if sel.get(k) != v}
        if not changed:
            break
        sel.update(changed)
    out = []
    for ga in sorted(seen):
        m = model(ga[0], ga[1], sel[ga])
        if not m:
            continue
        o = extra.get(ga, {})
        t = o.get('type') or kinds.get(ga) or {'bundle': 'jar', 'maven-plugin': 'jar'}.get(m[2], m[2])
        if t == 'pom':
            continue
        xml = [f'<groupId>{ga[0]}</groupId>', f'<artifactId>{ga[1]}</artifactId>', f'<version>{sel[ga]}</version>']
        if t != 'jar':
            xml.append(f'<type>{t}</type>')
        if o.get('classifier'):
            xml.append(f'<classifier>{o["classifier"]}</classifier>')
        if o.get('scope'):
            xml.append(f'<scope>{o["scope"]}</scope>')
        out.append('    <dependency>' + ''.join(xml) + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    a, b = pom.index('<!-- LOCKED -->'), pom.index('<!-- /LOCKED -->')
    pom = pom[:a] + '<!-- LOCKED -->\n' + '\n'.join(out) + '\n    ' + pom[b:]
    open(os.path.join(ROOT, 'pom.xml'), 'w').write(pom)
    print(len(out), 'dependencies locked')


main()
