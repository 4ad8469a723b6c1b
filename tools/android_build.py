#!/usr/bin/env python3
"""android_build.py: the Android part of the Maven build (no Android SDK, no Gradle).

Run by exec-maven-plugin in generate-sources, after `dependency:list` wrote the
resolved dependency list (with absolute file names) to target/android/deps.txt.

 1. installs Debian's aapt + android-framework-res (API 29) when missing (apt-get);
 2. unpacks every AAR: classes.jar and libs/*.jar into target/classes (compile and
    runtime scope) or target/test-classes (test scope); res/, assets/, manifests and
    R.txt into target/android/aar/;
 3. makes the library resources digestible by aapt 1 (written for AGP's aapt2):
    <id>/<macro> tags, duplicate/format-carrying android attrs in styleables,
    percent dimens, forward @id references, and framework (android:) attributes and
    resources newer than the API 29 framework-res: stripped, or, in -v30+ folders,
    the resource is dropped (with everything in -v30+ folders that then dangles);
 4. merges the library manifests into the app manifest (simple merger);
 5. runs aapt: target/android/resources.ap_ (resources.arsc + binary manifest) and R.txt;
 6. writes R.java for the app package (all symbols) and for every library package
    (its R.txt symbols), re-adding the android attrs that had to be stripped from
    styleables with their real IDs from android-all (API 35), so library code that
    reads e.g. R.styleable.ColorStateListItem_android_lStar links and works;
 7. writes com/android/tools/test_config.properties for Robolectric (binary resources).
Skips everything when nothing changed since the last run.
"""
import argparse, hashlib, io, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID_NS = "http://schemas.android.com/apk/res/android"
TOOLS_NS = "http://schemas.android.com/tools"
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
FRAMEWORK_API = 29
VALUE_TAGS = {"color": "color", "dimen": "dimen", "string": "string", "integer": "integer",
              "bool": "bool", "drawable": "drawable", "style": "style", "attr": "attr",
              "declare-styleable": "styleable", "array": "array", "string-array": "array",
              "integer-array": "array", "plurals": "plurals", "fraction": "fraction"}


def log(msg):
    print(f"[android_build] {msg}", flush=True)


# ---------------------------------------------------------------- setup
def ensure_aapt():
    if shutil.which("aapt") and os.path.exists(FRAMEWORK_RES):
        return
    log("aapt or framework-res.apk missing: apt-get install aapt android-framework-res")
    env = dict(os.environ, DEBIAN_FRONTEND="noninteractive")
    sudo = [] if os.geteuid() == 0 else ["sudo", "-n"]
    subprocess.run(sudo + ["apt-get", "update", "-qq"], check=True, env=env)
    subprocess.run(sudo + ["apt-get", "install", "-y", "-qq", "aapt", "android-framework-res"],
                   check=True, env=env, stdout=subprocess.DEVNULL)


def read_deps(path):
    """dependency:list output -> list of dicts in declaration order."""
    out = []
    for line in open(path, encoding="utf-8"):
        # without -B, Maven 3.8 writes ANSI colours into dependency:list's outputFile too
        line = re.sub(r"\x1b\[[0-9;]*m", "", line).strip()
        m = re.match(r"([^:\s]+):([^:\s]+):([^:\s]+):(?:([^:\s]+):)?([^:\s]+):(compile|provided|runtime|test|system):(/\S+)", line)
        if not m:
            continue
        g, a, t, c, v, scope, f = m.groups()
        out.append(dict(g=g, a=a, type=t, cls=c, v=v, scope=scope, file=f))
    return out


def public_framework_resources():
    """(type, name) of every public resource of the API 29 framework-res.apk aapt links against."""
    r = subprocess.run(["aapt", "dump", "resources", FRAMEWORK_RES], capture_output=True, text=True)
    pub = set()
    for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:(\w+)/(\S+): flags=0x([0-9a-f]+)", r.stdout):
        if int(m.group(3), 16) & 0x40000000:
            pub.add((m.group(1), m.group(2)))
    if len(pub) < 1000:
        sys.exit("android_build: could not read the public resources of " + FRAMEWORK_RES)
    return pub


def android_attr_ids(android_all):
    """name -> id of android.R.attr in the runtime framework (android-all, API 35)."""
    javap = os.path.join(os.environ.get("JAVA_HOME", ""), "bin", "javap")
    if not os.path.exists(javap):
        javap = "javap"
    r = subprocess.run([javap, "-constants", "-classpath", android_all, "android.R$attr"],
                       capture_output=True, text=True, check=True)
    return {m.group(1): int(m.group(2)) for m in
            re.finditer(r"public static final int (\w+) = (-?\d+);", r.stdout)}


# ---------------------------------------------------------------- AARs
def unpack_aars(aars, classes_for, aar_root):
    """classes_for: scope -> directory to unpack classes.jar into (scopes not listed: skipped);
    aar_root: where res/, assets/, manifest and R.txt go (None: not extracted)."""
    if aar_root:
        shutil.rmtree(aar_root, ignore_errors=True)
    libs = []
    written, services, dupes = {}, {}, []
    for d in aars:
        key = f"{d['g']}__{d['a']}__{d['v']}"
        dest = os.path.join(aar_root, key) if aar_root else None
        if dest:
            os.makedirs(dest)
        cls_out = classes_for.get(d["scope"])
        with zipfile.ZipFile(d["file"]) as z:
            for n in z.namelist():
                if n.startswith(("res/", "assets/")) or n in ("AndroidManifest.xml", "R.txt"):
                    if dest and not n.endswith("/"):
                        z.extract(n, dest)
                elif cls_out and (n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))):
                    with zipfile.ZipFile(io.BytesIO(z.read(n))) as cj:
                        for e in cj.infolist():
                            fn = e.filename
                            if e.is_dir() or fn.upper().startswith("META-INF/MANIFEST") \
                                    or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", fn, re.I) \
                                    or fn == "module-info.class":
                                continue
                            if fn.startswith("META-INF/services/"):   # several AARs may provide one
                                services.setdefault((cls_out, fn), []).append(cj.read(e))
                                continue
                            if (cls_out, fn) in written and fn.endswith(".class"):
                                dupes.append(f"{fn} ({written[(cls_out, fn)]} and {d['a']})")
                            written[(cls_out, fn)] = d["a"]
                            cj.extract(e, cls_out)
        pkg = None
        mf = os.path.join(dest, "AndroidManifest.xml") if dest else ""
        if os.path.exists(mf):
            pkg = ET.parse(mf).getroot().get("package")
        libs.append(dict(dep=d, dir=dest, pkg=pkg,
                         res=os.path.join(dest, "res") if dest and os.path.isdir(os.path.join(dest, "res")) else None))
    for (out, fn), parts in services.items():
        os.makedirs(os.path.dirname(os.path.join(out, fn)), exist_ok=True)
        with open(os.path.join(out, fn), "wb") as f:
            f.write(b"\n".join(p.rstrip(b"\n") for p in parts) + b"\n")
    if dupes:
        log(f"WARNING {len(dupes)} classes in more than one AAR (the later one kept), e.g. {dupes[0]}")
    return libs


# ---------------------------------------------------------------- resource filter
def vlevel(path):
    m = re.search(r"-v(\d+)$", os.path.basename(os.path.dirname(path)))
    return int(m.group(1)) if m else 0


class ResFilter:
    def __init__(self, public):
        self.public = public
        self.stripped_styleable_attrs = set()   # (styleable, android attr name)
        self.stats = {}

    def count(self, k):
        self.stats[k] = self.stats.get(k, 0) + 1

    def known(self, t, n):
        return (t, n) in self.public

    def bad_framework_ref(self, s):
        for m in re.finditer(r"[@?]android:(?:(\w+)/)?([\w.]+)", s):
            t, n = (m.group(1) or "attr"), m.group(2)
            if t == "id":
                continue
            if not self.known(t, n) and not self.known(t, n.replace(".", "_")):
                return m.group(0)
        return None

    def run(self, res_dirs):
        files = [os.path.join(dp, f) for r in res_dirs for dp, _, fs in os.walk(r) for f in fs
                 if f.endswith(".xml")]
        # macros (aapt2 only): collect, then inline
        macros = {}
        for f in files:
            if "/values" in f:
                for m in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", open(f, encoding="utf-8").read(), re.S):
                    macros[m.group(1)] = m.group(2).strip()

        def expand(s):
            for _ in range(10):
                n = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
                if n == s:
                    return s
                s = n
            return s

        for f in files:
            s = open(f, encoding="utf-8").read()
            o = s
            if macros and "@macro/" in s:
                s = expand(s)
                self.count("macro references inlined")
            if "/values" in f:
                s = self.filter_values(f, s)
            else:
                if vlevel(f) > FRAMEWORK_API and self.bad_framework_ref(s):
                    os.remove(f)
                    self.count(f"dropped -v{FRAMEWORK_API + 1}+ file using newer framework resources")
                    continue
                s = self.filter_xml(s)
            if s != o:
                open(f, "w", encoding="utf-8").write(s)
        self.drop_dangling_in_new_api_dirs(res_dirs)

    def filter_values(self, f, s):
        s = re.sub(r"<id\s+name=\"([^\"]+)\"\s*(?:/>|>\s*</id>)", r'<item type="id" name="\1"/>', s)
        s, n = re.subn(r"\s*<macro\s+name=\"[^\"]+\"\s*>.*?</macro>", "", s, flags=re.S)
        # percent dimens (aapt2 accepts, aapt1 wants a fraction-format item)
        s = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>\s*(-?[\d.]+%p?)\s*</dimen>",
                   r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        # unit-less dimens (aapt2 accepts, aapt1 wants a float-format item)
        s = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>\s*(-?[\d.]+)\s*</dimen>",
                   r'<item name="\1" type="dimen" format="float">\2</item>', s)

        def styleable(m):
            body, seen, out = m.group(2), set(), []
            sname = m.group(1)
            for part in re.split(r"(<attr\b[^>]*?/>)", body):
                am = re.match(r"<attr\b([^>]*?)/>", part)
                if am:
                    nm = re.search(r"name=\"([^\"]+)\"", am.group(1)).group(1)
                    if nm in seen:
                        continue
                    seen.add(nm)
                    if nm.startswith("android:"):
                        if not self.known("attr", nm[8:]):
                            self.stripped_styleable_attrs.add((sname, nm[8:]))
                            self.count("styleable android attrs newer than API 29 (re-added in R)")
                            continue
                        part = f'<attr name="{nm}"/>'
                out.append(part)
            return f'<declare-styleable name="{sname}">' + "".join(out) + "</declare-styleable>"
        s = re.sub(r"<declare-styleable\s+name=\"([^\"]+)\"\s*>(.*?)</declare-styleable>", styleable, s, flags=re.S)

        newer = vlevel(f) > FRAMEWORK_API

        def item(m):
            whole, name = m.group(0), m.group(1)
            if name.startswith("android:") and not self.known("attr", name[8:]):
                self.count("style items for framework attrs newer than API 29")
                return ""
            if self.bad_framework_ref(whole):
                self.count("style items using framework resources newer than API 29")
                return ""
            return whole
        s = re.sub(r"<item\s+name=\"([^\"]+)\"(?![^>]*\btype=)[^>]*>[^<]*</item>", item, s)

        def simple(m):
            if self.bad_framework_ref(m.group(0)):
                if not newer:
                    self.count("WARNING base value using newer framework resources dropped")
                self.count("values using framework resources newer than API 29")
                return ""
            return m.group(0)
        s = re.sub(r"<(color|dimen|string|integer|bool|drawable|fraction|item)\b[^>]*?(?:/>|>[^<]*</\1>)", simple, s)
        return s

    def filter_xml(self, s):
        def attr(m):
            if not self.known("attr", m.group(1)) or self.bad_framework_ref(m.group(2)):
                self.count("xml android: attributes newer than API 29")
                return ""
            return m.group(0)
        s = re.sub(r"\s+android:(\w+)=\"([^\"]*)\"", attr, s)
        # aapt1 needs ids declared before use; aapt2 doesn't
        s = s.replace('"@id/', '"@+id/')
        return s

    def drop_dangling_in_new_api_dirs(self, res_dirs):
        for _ in range(20):
            defs = set()
            files = [os.path.join(dp, f) for r in res_dirs for dp, _, fs in os.walk(r) for f in fs]
            for f in files:
                t = os.path.basename(os.path.dirname(f)).split("-")[0]
                if t == "values":
                    s = open(f, encoding="utf-8").read()
                    for m in re.finditer(r"<([\w-]+)\s[^>]*?name=\"([^\"]+)\"[^>]*>", s):
                        tag, nm = m.group(1), m.group(2)
                        if tag == "item":
                            tm = re.search(r"type=\"(\w+)\"", m.group(0))
                            if tm:
                                defs.add((tm.group(1), nm))
                        elif tag in VALUE_TAGS:
                            defs.add((VALUE_TAGS[tag], nm))
                else:
                    defs.add((t, os.path.basename(f).split(".")[0]))
                if f.endswith(".xml"):
                    for m in re.finditer(r"@\+id/([\w.]+)", open(f, encoding="utf-8").read()):
                        defs.add(("id", m.group(1)))

            def dangling(txt):
                for m in re.finditer(r"@(\w+)/([\w.]+)", txt):
                    t, n = m.group(1), m.group(2)
                    if t in ("android", "macro"):
                        continue
                    if (t, n) not in defs and (t, n.replace(".", "_")) not in defs:
                        return True
                return False
            dropped = 0
            for f in files:
                if vlevel(f) <= FRAMEWORK_API or not f.endswith(".xml"):
                    continue
                s = open(f, encoding="utf-8").read()
                if "/values" in f:
                    def ent(m):
                        nonlocal dropped
                        if dangling(m.group(0)):
                            dropped += 1
                            return ""
                        return m.group(0)
                    s2 = re.sub(r"<(color|dimen|string|integer|bool|item|style|drawable)\b[^>]*?(?:/>|>.*?</\1>)", ent, s, flags=re.S)
                    if s2 != s:
                        open(f, "w", encoding="utf-8").write(s2)
                elif dangling(s):
                    os.remove(f)
                    dropped += 1
            if not dropped:
                return
            self.stats["-v30+ resources dropped as they referenced dropped ones"] = \
                self.stats.get("-v30+ resources dropped as they referenced dropped ones", 0) + dropped


def navigation_to_xml(res_dirs):
    """aapt1 predates res/navigation/: move graphs to res/xml/ (same qualifiers), point
    @navigation/ references at @xml/; R.navigation.* is then aliased to those ids."""
    moved = set()
    for r in res_dirs:
        for d in sorted(os.listdir(r)):
            if d.split("-")[0] != "navigation":
                continue
            dest = os.path.join(r, "xml" + d[len("navigation"):])
            os.makedirs(dest, exist_ok=True)
            for f in os.listdir(os.path.join(r, d)):
                if os.path.exists(os.path.join(dest, f)):
                    sys.exit(f"android_build: {d}/{f} and xml/{f} clash (navigation graphs become xml resources)")
                shutil.move(os.path.join(r, d, f), os.path.join(dest, f))
                moved.add(f.split(".")[0])
            os.rmdir(os.path.join(r, d))
    if moved:
        for r in res_dirs:
            for dp, _, fs in os.walk(r):
                for f in fs:
                    if f.endswith(".xml"):
                        p = os.path.join(dp, f)
                        t = open(p, encoding="utf-8").read()
                        if "@navigation/" in t:
                            open(p, "w", encoding="utf-8").write(t.replace("@navigation/", "@xml/"))
    return moved


# ---------------------------------------------------------------- manifest
def merge_manifests(app_manifest, libs, package, min_sdk, target_sdk, out_path, res_filter, placeholders=()):
    def fill(text):   # ${applicationId} and the build's manifest placeholders (--placeholder NAME=VALUE)
        for k, v in [("applicationId", package)] + [p.split("=", 1) for p in placeholders]:
            text = text.replace("${%s}" % k, v)
        return text

    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", TOOLS_NS)
    A = "{%s}" % ANDROID_NS
    app = ET.fromstring(fill(open(app_manifest, encoding="utf-8").read()))
    app.set("package", package)
    application = app.find("application")
    if application is None:
        application = ET.SubElement(app, "application")
    if app.find("uses-sdk") is None:
        us = ET.Element("uses-sdk", {A + "minSdkVersion": str(min_sdk), A + "targetSdkVersion": str(target_sdk)})
        app.insert(0, us)
    top = {(e.tag, e.get(A + "name")): e for e in app}
    comps = {(e.tag, e.get(A + "name")): e for e in application}

    def merge_children(into, frm):
        """same component declared twice (e.g. androidx.startup's InitializationProvider, one
        <meta-data> per library): keep the first, add the children it lacks"""
        seen = {(c.tag, c.get(A + "name"), c.get(A + "value")) for c in into}
        for c in frm:
            k = (c.tag, c.get(A + "name"), c.get(A + "value"))
            if k not in seen and c.get("{%s}node" % TOOLS_NS) != "remove":
                into.append(c)
                seen.add(k)

    for lib in libs:
        mf = os.path.join(lib["dir"], "AndroidManifest.xml")
        if not os.path.exists(mf):
            continue
        text = fill(open(mf, encoding="utf-8").read())
        root = ET.fromstring(text)
        lpkg = root.get("package")
        for e in root:
            k = (e.tag, e.get(A + "name"))
            if e.tag in ("uses-permission", "permission", "uses-feature", "queries") and k not in top:
                app.append(e)
                top[k] = e
        la = root.find("application")
        if la is None:
            continue
        for e in la:
            nm = e.get(A + "name")
            if nm and nm.startswith("."):
                nm = lpkg + nm
                e.set(A + "name", nm)
            if e.get("{%s}node" % TOOLS_NS) == "remove":
                continue
            k = (e.tag, nm)
            if k in comps:
                merge_children(comps[k], e)
                continue
            comps[k] = e
            application.append(e)
    for parent in list(app.iter()):     # the app's tools:node="remove" entries (their twins from libraries are kept out above)
        for c in list(parent):
            if c.get("{%s}node" % TOOLS_NS) == "remove":
                parent.remove(c)
    for e in app.iter():
        for k in list(e.attrib):
            if k.startswith("{%s}" % TOOLS_NS):
                del e.attrib[k]
            elif k.startswith(A) and (not res_filter.known("attr", k[len(A):])
                                      or res_filter.bad_framework_ref(e.attrib[k])):
                del e.attrib[k]     # e.g. android:foregroundServiceType values newer than API 29
    os.makedirs(os.path.dirname(out_path), exist_ok=True)
    ET.ElementTree(app).write(out_path, encoding="utf-8", xml_declaration=True)


# ---------------------------------------------------------------- R
def parse_rtxt(path):
    """R.txt -> (syms, owner): syms (type,name) -> (kind, value); owner: styleable child -> styleable.
    aapt writes each styleable's index entries right after its int[] line."""
    syms, owner, current = {}, {}, None
    for line in open(path, encoding="utf-8"):
        m = re.match(r"(int\[\]|int) (\w+) (\w+) (.*)$", line.strip())
        if not m:
            continue
        kind, t, n, v = m.groups()
        syms[(t, n)] = (kind, v)
        if t == "styleable" and kind == "int[]":
            current = n
        elif t == "styleable" and current and n.startswith(current + "_"):
            owner[n] = current
        else:
            current = None
    return syms, owner


def patch_styleables(syms, owner, stripped, attr_ids):
    """Re-add android attrs stripped for aapt1 to the styleable arrays, sorted, re-indexed."""
    by_styleable = {}
    for st, an in stripped:
        by_styleable.setdefault(st, set()).add(an)
    patched = 0
    for st, names in by_styleable.items():
        arr = syms.get(("styleable", st))
        if not arr:
            continue
        ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", arr[1])]
        entries = [[i, []] for i in ids]
        for child, o in owner.items():
            if o == st:
                entries[int(syms[("styleable", child)][1])][1].append(child)
        for an in sorted(names):
            child = f"{st}_android_{an}"
            if an in attr_ids and ("styleable", child) not in syms:
                entries.append([attr_ids[an] & 0xffffffff, [child]])
                owner[child] = st
                patched += 1
        entries.sort(key=lambda e: e[0])
        syms[("styleable", st)] = ("int[]", "{ " + ", ".join("0x%08x" % e[0] for e in entries) + " }")
        for idx, (_, cs) in enumerate(entries):
            for c in cs:
                syms[("styleable", c)] = ("int", str(idx))
    return patched


def write_r(pkg, syms, wanted, out_dir, final):
    """wanted: iterable of (type,name) or None for all."""
    types = {}
    missing = 0
    keys = sorted(syms) if wanted is None else sorted(set(wanted))
    for key in keys:
        if key in syms:
            kind, val = syms[key]
        else:
            missing += 1
            kind, val = ("int[]", "{ }") if key[0] == "styleable" and "_" not in key[1] else ("int", "0")
        types.setdefault(key[0], []).append((key[1], kind, val))
    mod = "public static final" if final else "public static"
    lines = [f"package {pkg};", "", "public final class R {", "  private R() {}"]
    for t in sorted(types):
        lines.append(f"  public static final class {t} {{")
        lines.append(f"    private {t}() {{}}")
        for name, kind, val in types[t]:
            if kind == "int[]":
                lines.append(f"    public static final int[] {name} = new int[] {val};")
            else:
                lines.append(f"    {mod} int {name} = {val};")
        lines.append("  }")
    lines.append("}")
    d = os.path.join(out_dir, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")
    return missing


def lib_symbols(rtxt):
    out = []
    for line in open(rtxt, encoding="utf-8"):
        m = re.match(r"\s*(int\[\]|int) (\w+) (\w+) ", line)
        if m:
            out.append((m.group(2), m.group(3)))
    return out


# ---------------------------------------------------------------- main
def fingerprint(deps, paths, extra):
    h = hashlib.sha256()
    for d in deps:
        h.update(f"{d['file']}:{d['scope']}:{os.path.getmtime(d['file'])}\n".encode())
    for root in paths:
        if os.path.isfile(root):
            h.update(f"{root}:{os.path.getmtime(root)}\n".encode())
        for dp, _, fs in sorted(os.walk(root)):
            for f in sorted(fs):
                p = os.path.join(dp, f)
                h.update(f"{p}:{os.path.getmtime(p)}\n".encode())
    h.update(extra.encode())
    return h.hexdigest()


def up_to_date(stamp, digest, *must_exist):
    return os.path.exists(stamp) and open(stamp).read() == digest and all(os.path.exists(p) for p in must_exist)


def main_libs(a):
    """android-libs module: every compile/runtime AAR's classes into its target/classes."""
    target = os.path.join(a.basedir, "target")
    classes = os.path.join(target, "classes")
    deps = read_deps(a.deps)
    aars = [d for d in deps if d["type"] == "aar" and d["scope"] in ("compile", "runtime")]
    digest = fingerprint(aars, [os.path.abspath(__file__)], repr(vars(a)))
    stamp, marker = os.path.join(target, "android", "stamp-libs"), os.path.join(classes, "META-INF", "aar-classes.txt")
    if up_to_date(stamp, digest, marker):
        log("AAR classes up to date")
        return
    shutil.rmtree(classes, ignore_errors=True)
    unpack_aars(aars, {"compile": classes, "runtime": classes}, None)
    os.makedirs(os.path.dirname(marker), exist_ok=True)
    open(marker, "w").write("\n".join(f"{d['g']}:{d['a']}:{d['v']}" for d in aars) + "\n")
    open(stamp, "w").write(digest)
    log(f"unpacked the classes of {len(aars)} AARs into {classes}")


def main_app(a):
    base = a.basedir
    target = a.target or os.path.join(base, "target")
    out = os.path.join(target, "android")
    classes, test_classes = os.path.join(target, "classes"), os.path.join(target, "test-classes")
    r_dir = os.path.join(target, "generated-sources", "r")
    src = a.src or os.path.join(base, "src/main")
    app_manifest = os.path.join(src, "AndroidManifest.xml")
    app_res = os.path.join(src, "res")
    app_assets = os.path.join(src, "assets")

    deps = read_deps(a.deps)
    aars = [d for d in deps if d["type"] == "aar"]
    android_all = next((d["file"] for d in deps if d["a"] == "android-all"), None)
    if not android_all:
        sys.exit("android_build: org.robolectric:android-all must be a (provided) dependency")

    digest = fingerprint(deps, [app_res, app_assets, app_manifest, os.path.abspath(__file__)], repr(vars(a)))
    stamp = os.path.join(out, "stamp-app")
    cfg = os.path.join(test_classes, "com", "android", "tools", "test_config.properties")
    if up_to_date(stamp, digest, cfg, os.path.join(r_dir, *a.package.split("."), "R.java")):
        log("resources up to date")
        return

    ensure_aapt()
    os.makedirs(out, exist_ok=True)
    # classes of compile/runtime AARs are in the android-libs module; test-only ones go here
    libs = unpack_aars(aars, {"test": test_classes}, os.path.join(out, "aar"))
    log(f"unpacked {len(aars)} AARs' resources, classes of {sum(1 for d in aars if d['scope'] == 'test')} test-only AARs")

    # resources: filtered copies (the app's own res too: e.g. values-v31 splash-screen attrs)
    rf = ResFilter(public_framework_resources())
    lib_res = [lib["res"] for lib in libs if lib["res"]]
    app_res_copy = os.path.join(out, "app-res")
    shutil.rmtree(app_res_copy, ignore_errors=True)
    if os.path.isdir(app_res):
        shutil.copytree(app_res, app_res_copy)
        app_rf = ResFilter(rf.public)
        app_rf.run([app_res_copy])
        for k, v in sorted(app_rf.stats.items()):
            log(f"WARNING app res, aapt1 compat: {v:5d} {k}")
        rf.stripped_styleable_attrs |= app_rf.stripped_styleable_attrs
    rf.run(lib_res)
    for k, v in sorted(rf.stats.items()):
        log(f"aapt1 compat: {v:5d} {k}")
    nav_graphs = navigation_to_xml(([app_res_copy] if os.path.isdir(app_res_copy) else []) + lib_res)

    merged_manifest = os.path.join(out, "AndroidManifest.xml")
    merge_manifests(app_manifest, libs, a.package, a.min_sdk, a.target_sdk, merged_manifest, rf, a.placeholder)

    assets = os.path.join(out, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for src in [app_assets] + [os.path.join(lib["dir"], "assets") for lib in libs]:
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)

    apk = os.path.join(out, "resources.ap_")
    cmd = ["aapt", "package", "-f", "--no-crunch", "--auto-add-overlay",
           "-M", merged_manifest, "-I", FRAMEWORK_RES, "-F", apk,
           "-m", "-J", os.path.join(out, "aapt-gen"),      # R.txt is only written alongside R.java
           "--output-text-symbols", out, "-A", assets]
    if os.path.isdir(app_res_copy):
        cmd += ["-S", app_res_copy]
    for r in lib_res:          # first -S wins: app, then libraries (dependents before dependencies)
        cmd += ["-S", r]
    shutil.rmtree(os.path.join(out, "aapt-gen"), ignore_errors=True)
    os.makedirs(os.path.join(out, "aapt-gen"))
    r = subprocess.run(cmd, capture_output=True, text=True)
    # a fixed id whose resource is not written yet: leave that <public> out (with a warning) and retry
    undefined = re.findall(r"^(\S+\.xml):(\d+): error: Public symbol (\S+) declared here is not defined", r.stderr, re.M)
    if r.returncode != 0 and undefined:
        for f, line, sym in undefined:
            log(f"WARNING {os.path.basename(f)}:{line}: {sym} is not defined: its fixed id is left out")
            lines = open(f, encoding="utf-8").read().split("\n")
            lines[int(line) - 1] = ""
            open(f, "w", encoding="utf-8").write("\n".join(lines))
        r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("android_build: aapt failed")
    log(f"aapt: {apk} ({os.path.getsize(apk) // 1024} KiB)")

    syms, owner = parse_rtxt(os.path.join(out, "R.txt"))
    for name in nav_graphs:
        syms[("navigation", name)] = syms[("xml", name)]
    n = patch_styleables(syms, owner, rf.stripped_styleable_attrs, android_attr_ids(android_all))
    log(f"R: re-added {n} styleable entries for framework attrs newer than API {FRAMEWORK_API}")
    shutil.rmtree(r_dir, ignore_errors=True)
    write_r(a.package, syms, None, r_dir, final=True)
    pkgs = {}
    for lib in libs:
        rtxt = os.path.join(lib["dir"], "R.txt")
        if lib["pkg"] and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and lib["pkg"] != a.package:
            pkgs.setdefault(lib["pkg"], set()).update(lib_symbols(rtxt))
    missing = 0
    for pkg, wanted in sorted(pkgs.items()):
        missing += write_r(pkg, syms, wanted, r_dir, final=False)
    log(f"R.java: {a.package} + {len(pkgs)} library packages"
        + (f" ({missing} library symbols absent after filtering, set to 0)" if missing else ""))

    # BuildConfig, as AGP makes it for a debug build
    mroot = ET.parse(app_manifest).getroot()
    vcode = mroot.get("{%s}versionCode" % ANDROID_NS) or "1"
    vname = mroot.get("{%s}versionName" % ANDROID_NS) or "1.0"
    bc_dir = os.path.join(r_dir, *a.package.split("."))
    with open(os.path.join(bc_dir, "BuildConfig.java"), "w") as f:
        f.write(f"package {a.package};\n\npublic final class BuildConfig {{\n"
                f"  public static final boolean DEBUG = true;\n"
                f"  public static final String APPLICATION_ID = \"{a.package}\";\n"
                f"  public static final String BUILD_TYPE = \"debug\";\n"
                f"  public static final String FLAVOR = \"us\";\n"
                f"  public static final int VERSION_CODE = {vcode};\n"
                f"  public static final String VERSION_NAME = \"{vname}\";\n}}\n")

    os.makedirs(os.path.dirname(cfg), exist_ok=True)
    with open(cfg, "w") as f:
        f.write(f"android_merged_manifest={merged_manifest}\n")
        f.write(f"android_merged_assets={assets}\n")
        f.write(f"android_resource_apk={apk}\n")
        f.write(f"android_custom_package={a.package}\n")
    open(stamp, "w").write(digest)


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("mode", choices=["libs", "app"])
    ap.add_argument("--basedir", required=True)
    ap.add_argument("--deps", required=True)
    ap.add_argument("--package")
    ap.add_argument("--placeholder", action="append", default=[], help="a manifest placeholder, NAME=VALUE")
    ap.add_argument("--target", help="the build folder (default: BASEDIR/target)")
    ap.add_argument("--src", help="the folder holding AndroidManifest.xml, res/ and assets/ (default: BASEDIR/src/main)")
    ap.add_argument("--min-sdk", default="24")
    ap.add_argument("--target-sdk", default="35")
    a = ap.parse_args()
    if a.mode == "libs":
        main_libs(a)
    else:
        main_app(a)


if __name__ == "__main__":
    main()
