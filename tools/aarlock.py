#!/usr/bin/env python3
"""aarlock: resolve Android (AAR + jar) dependencies the way Gradle would
(highest requested version wins, artifact type taken from the target POM's
packaging) and write the flattened closure into the pom.xml files between the
markers <!-- aarlock:main:begin/end --> (compile scope: the android-libs module)
and <!-- aarlock:test:begin/end --> (provided + test: the app module), every entry with an explicit
type, version, scope and a wildcard exclusion, so Maven itself does no
transitive resolution (it can't: AndroidX POMs reference AARs without
<type>aar</type> and pin hard version ranges that conflict under Maven's
nearest-wins rule).

Dev-time tool: run it when deps.txt changes and commit the resulting pom.xml.
It only uses `mvn` (dependency:resolve) to download POMs and check artifacts.

deps.txt lines:  <scope> <group:artifact:version>    scope = main|test|provided
                 force <group:artifact:version>       pin a version
                 bom <group:artifact:version>         a BOM whose versions act as constraints
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)


def vkey(v):
    """Version ordering close enough to Gradle's for AndroidX/Kotlin versions."""
    parts = re.split(r"[.\-+_]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((3, int(p), ""))
        else:
            m = re.match(r"([a-zA-Z]+)(\d*)", p)
            q = (m.group(1).lower() if m else p.lower())
            rank = {"dev": 0, "alpha": 1, "a": 1, "beta": 1.5, "b": 1.5, "rc": 2, "cr": 2,
                    "snapshot": 0.5, "release": 4, "final": 4, "ga": 4}.get(q, 2.5)
            n = int(m.group(2)) if m and m.group(2) else 0
            out.append((rank, n, q))
    return out


def pom_path(g, a, v, ext="pom", cls=None):
    name = f"{a}-{v}" + (f"-{cls}" if cls else "") + f".{ext}"
    return os.path.join(M2, *g.split("."), a, v, name)


def mvn_resolve(coords, label):
    """coords: list of (g,a,v,type,classifier). Returns set of coords that failed."""
    deps = []
    for g, a, v, t, c in coords:
        deps.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                    f"<type>{t}</type>{'<classifier>'+c+'</classifier>' if c else ''}"
                    "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    pom = ("<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
           "<groupId>aarlock</groupId><artifactId>fetch</artifactId><version>1</version>"
           "<dependencies>" + "".join(deps) + "</dependencies></project>")
    failed = set()
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write(pom)
        r = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"),
                            "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve"],
                           capture_output=True, text=True)
        if r.returncode != 0:
            out = r.stdout + r.stderr
            for g, a, v, t, c in coords:
                key = f"{g}:{a}:{t}:{c + ':' if c else ''}{v}"
                if key in out:
                    failed.add((g, a, v, t, c))
            if not failed:
                sys.stderr.write(out[-4000:])
                raise SystemExit(f"aarlock: mvn failed while fetching {label}")
    return failed


class Pom:
    pass


_pom_cache = {}
skipped = set()   # deps.txt "skip" lines: never followed, nor imported as a BOM
forced = {}       # deps.txt "force" lines; also the version of a dependency whose skipped BOM held it


def strip_ns(root):
    for el in root.iter():
        if isinstance(el.tag, str) and "}" in el.tag:
            el.tag = el.tag.split("}", 1)[1]
    return root


def raw_pom(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        return None
    return strip_ns(ET.parse(p).getroot())


def txt(el, path, default=None):
    x = el.find(path)
    return x.text.strip() if x is not None and x.text else default


def load_pom(g, a, v, missing):
    """Effective-ish model: properties, dependencyManagement, dependencies, packaging."""
    key = (g, a, v)
    if key in _pom_cache:
        return _pom_cache[key]
    root = raw_pom(g, a, v)
    if root is None:
        missing.add(key)
        return None
    parent = None
    pe = root.find("parent")
    if pe is not None:
        pg, pa, pv = txt(pe, "groupId"), txt(pe, "artifactId"), txt(pe, "version")
        parent = load_pom(pg, pa, pv, missing)
        if parent is None:
            return None
    pom = Pom()
    pom.props = dict(parent.props) if parent else {}
    pe = root.find("properties")
    for pr in (list(pe) if pe is not None else []):
        if isinstance(pr.tag, str):
            pom.props[pr.tag] = (pr.text or "").strip()
    pom.props.update({"project.groupId": g, "pom.groupId": g, "groupId": g,
                      "project.version": v, "pom.version": v, "version": v,
                      "project.artifactId": a})
    if parent:
        pom.props["project.parent.version"] = parent.props["project.version"]
        pom.props["parent.version"] = parent.props["project.version"]
        pom.props["project.parent.groupId"] = parent.props["project.groupId"]

    def interp(s):
        if s is None:
            return None
        for _ in range(10):
            n = re.sub(r"\$\{([^}]+)\}", lambda m: pom.props.get(m.group(1), m.group(0)), s)
            if n == s:
                break
            s = n
        return s

    pom.packaging = interp(txt(root, "packaging", "jar"))
    pom.dm = dict(parent.dm) if parent else {}
    for d in root.findall("dependencyManagement/dependencies/dependency"):
        dg, da, dv = interp(txt(d, "groupId")), interp(txt(d, "artifactId")), interp(txt(d, "version"))
        if txt(d, "scope") == "import" and txt(d, "type") == "pom":
            if excluded(dg, da, skipped):
                continue
            bom = load_pom(dg, da, dv, missing)
            if bom is None:
                return None
            for k, val in bom.dm.items():
                pom.dm.setdefault(k, val)
        else:
            pom.dm[(dg, da)] = dv
    # Gradle-published POMs carry Gradle "constraints" (e.g. all lifecycle-* at one version)
    # as their own <dependencyManagement>: honour them the way Gradle does.
    pom.constraints = []
    if "published-with-gradle-metadata" in open(pom_path(g, a, v)).read():
        for d in root.findall("dependencyManagement/dependencies/dependency"):
            if txt(d, "scope") != "import":
                pom.constraints.append((interp(txt(d, "groupId")), interp(txt(d, "artifactId")),
                                        clean_version(interp(txt(d, "version")))))
    pom.deps = []
    for d in root.findall("dependencies/dependency"):
        scope = txt(d, "scope", "compile")
        if scope not in ("compile", "runtime") or txt(d, "optional") == "true":
            continue
        dg, da = interp(txt(d, "groupId")), interp(txt(d, "artifactId"))
        dv = interp(txt(d, "version")) or pom.dm.get((dg, da)) or forced.get((dg, da))
        if dv is None:
            raise SystemExit(f"aarlock: no version for {dg}:{da} in {g}:{a}:{v}")
        excl = set()
        for e in d.findall("exclusions/exclusion"):
            excl.add((interp(txt(e, "groupId", "*")), interp(txt(e, "artifactId", "*"))))
        pom.deps.append((dg, da, clean_version(dv), txt(d, "classifier"), frozenset(excl), scope))
    _pom_cache[key] = pom
    return pom


def clean_version(v):
    v = v.strip()
    m = re.fullmatch(r"\[([^,\]]+)\]", v)
    if m:
        return m.group(1)
    m = re.fullmatch(r"[\[(]([^,]*),([^\])]*)[\])]", v)
    if m:  # a range: take its lower bound (Gradle would take the newest inside it)
        return m.group(1).strip() or m.group(2).strip()
    return v


def excluded(g, a, excl):
    return any((eg in ("*", g)) and (ea in ("*", a)) for eg, ea in excl)


def main():
    roots, boms = [], []
    for line in open(os.path.join(ROOT, "deps.txt")):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        kind, coord = line.split()
        parts = coord.split(":") + [""]
        g, a, v = parts[0], parts[1], parts[2]
        cls = parts[3] if len(parts) > 3 else None
        if kind == "skip":    # a POM's test-only dependency published at runtime scope
            skipped.add((g, a))
        elif kind == "force":
            forced[(g, a)] = v
        elif kind == "bom":   # like Gradle's platform(): its versions take part as constraints
            boms.append((g, a, v))
        else:
            roots.append((kind, g, a, v, cls))

    selected = {}   # (g,a) -> version
    for _, g, a, v, _ in roots:
        selected[(g, a)] = max(selected.get((g, a), v), v, key=vkey)
    selected.update({k: v for k, v in forced.items() if k in selected})

    for rnd in range(60):
        missing = set()
        # traverse from roots with current selection; per-path exclusions
        reach = {}          # (g,a) -> set of scopes
        classifiers = {}
        requested = {}
        stack = [((g, a), cls, frozenset(), kind) for kind, g, a, v, cls in roots]
        seen = set()
        constraints = {}
        edges = {}
        while stack:
            ga, cls, excl, scope = stack.pop()
            if (ga, excl, scope) in seen:
                continue
            seen.add((ga, excl, scope))
            reach.setdefault(ga, set()).add(scope)
            if cls:
                classifiers[ga] = cls
            v = selected[ga]
            pom = load_pom(ga[0], ga[1], v, missing)
            if pom is None:
                continue
            for dg, da, dv, dcls, dexcl, dscope in pom.deps:
                if excluded(dg, da, excl | skipped):
                    continue
                k = (dg, da)
                edges.setdefault(ga, set()).add(k)
                requested.setdefault(k, set()).add(dv)
                if k not in selected:
                    selected[k] = forced.get(k, dv)
                nscope = "main-runtime" if (scope == "main" and dscope == "runtime") else scope
                stack.append((k, dcls, excl | dexcl, nscope))
            for cg, ca, cv in pom.constraints:
                # a constraint on a KMP root module also binds its -android/-jvm variant
                for suffix in ("", "-android", "-jvm"):
                    constraints.setdefault((cg, ca + suffix), set()).add(cv)
        if missing:
            print(f"aarlock: round {rnd}: fetching {len(missing)} POMs", file=sys.stderr)
            failed = mvn_resolve([(g, a, v, "pom", None) for g, a, v in sorted(missing)], "POMs")
            for f in failed:
                print(f"aarlock: WARNING POM not found {f}", file=sys.stderr)
            _pom_cache.clear()
            if failed:
                raise SystemExit(1)
            continue
        for bg, ba, bv in boms:
            bom = load_pom(bg, ba, bv, missing)
            if bom is None:
                break
            for (cg, ca), cv in bom.dm.items():
                for suffix in ("", "-android", "-jvm"):
                    constraints.setdefault((cg, ca + suffix), set()).add(clean_version(cv))
        if missing:
            print(f"aarlock: fetching BOMs", file=sys.stderr)
            mvn_resolve([(g, a, v, "pom", None) for g, a, v in sorted(missing)], "BOMs")
            _pom_cache.clear()
            continue
        for k, vs in constraints.items():
            if k in reach:
                requested.setdefault(k, set()).update(vs)
        changed = False
        for k, vs in requested.items():
            if k in forced:
                continue
            best = max(vs | {selected[k]}, key=vkey)
            if best != selected[k]:
                selected[k] = best
                changed = True
        if not changed:
            break
    else:
        raise SystemExit("aarlock: no fixpoint")

    # scope of each node: main wins over provided over test
    entries = []
    for ga, scopes in reach.items():
        v = selected[ga]
        pom = load_pom(ga[0], ga[1], v, set())
        pk = pom.packaging
        if pk == "pom":
            continue
        t = "aar" if pk == "aar" else "jar"
        scope = ("compile" if "main" in scopes else "runtime" if "main-runtime" in scopes
                 else "provided" if "provided" in scopes else "test")
        entries.append([ga[0], ga[1], v, t, classifiers.get(ga), scope])
    # check the artifact files exist (KMP root modules may have no artifact of their own)
    for attempt in range(3):
        failed = mvn_resolve([(g, a, v, t, c) for g, a, v, t, c, s in entries], "artifacts")
        if not failed:
            break
        for f in failed:
            print(f"aarlock: no artifact for {':'.join(x for x in f if x)}: dropped (its dependencies stay)",
                  file=sys.stderr)
        entries = [e for e in entries if tuple(e[:5]) not in failed]
    # order: scope, then dependents before their dependencies (resource overlay priority for aapt)
    order, indeg = {}, {ga: 0 for ga in reach}
    for ga, cs in edges.items():
        for c in cs:
            if c in indeg and c != ga:
                indeg[c] += 1
    import heapq
    ready = [ga for ga, d in indeg.items() if d == 0]
    heapq.heapify(ready)
    while ready:
        ga = heapq.heappop(ready)
        order[ga] = len(order)
        for c in edges.get(ga, ()):
            if c in indeg and c != ga:
                indeg[c] -= 1
                if indeg[c] == 0:
                    heapq.heappush(ready, c)
    for ga in reach:          # cycles, if any
        order.setdefault(ga, len(order))
    entries.sort(key=lambda e: ({"compile": 0, "runtime": 0, "provided": 1, "test": 2}[e[5]], order[(e[0], e[1])]))

    def render(e):
        g, a, v, t, c, s = e
        return (f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                + (f"<type>{t}</type>" if t != "jar" else "")
                + (f"<classifier>{c}</classifier>" if c else "")
                + (f"<scope>{s}</scope>" if s != "compile" else "")
                + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")

    # compile-scope entries go to the module holding the AAR classes (android-libs),
    # provided and test ones to the app module
    targets = {"main": [e for e in entries if e[5] in ("compile", "runtime")],
               "test": [e for e in entries if e[5] in ("provided", "test")]}
    written = set()
    for dp, _, fs in os.walk(ROOT):
        if "pom.xml" in fs and "/target" not in dp:
            pomf = os.path.join(dp, "pom.xml")
            text = open(pomf).read()
            for part, es in targets.items():
                begin, end = f"<!-- aarlock:{part}:begin -->", f"<!-- aarlock:{part}:end -->"
                if begin in text:
                    i, j = text.index(begin) + len(begin), text.index(end)
                    text = text[:i] + "\n" + "\n".join(render(e) for e in es) + "\n    " + text[j:]
                    written.add(part)
                    print(f"aarlock: {len(es)} {part} dependencies -> {os.path.relpath(pomf, ROOT)}", file=sys.stderr)
            open(pomf, "w").write(text)
    if written != set(targets):
        raise SystemExit(f"aarlock: markers missing for {set(targets) - written}")
    n_aar = sum(1 for e in entries if e[3] == "aar")
    print(f"aarlock: {len(entries)} dependencies ({n_aar} AARs)", file=sys.stderr)
    # report where Gradle-style resolution moved a version up
    for k, vs in sorted(requested.items()):
        if len(vs) > 1 and k in reach:
            print(f"  {k[0]}:{k[1]} requested {sorted(vs, key=vkey)} -> {selected[k]}", file=sys.stderr)


if __name__ == "__main__":
    main()
