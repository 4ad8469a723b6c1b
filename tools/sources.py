#!/usr/bin/env python3
"""sources.py: which of the project's files the build compiles, and the errors of the rest.

  stage [--all=true]  mirror src/main/java and stubs/ into app/target/staged/main (hard links),
                      less the files named in build-excluded.txt (every file with --all=true);
                      run by the build in generate-sources
  errors [PATH...]    compile every file (nothing excluded), print the errors grouped by file
                      (only those under the PATHs given), and exit 0
  prune               compile what the build compiles; add each file that fails to
                      build-excluded.txt; repeat until the build compiles
  admit [PATH...]     take the files under the PATHs (all when none) off build-excluded.txt,
                      then prune: what compiles stays in the build

build-excluded.txt: one path a line, relative to the repository root; '#' starts a comment. admit never
takes off a file marked '# for good' (the README's files left out for good).
"""
import fcntl, os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "build-excluded.txt")
SOURCE_DIRS = ["src/main/java", "stubs"]
STAGED = os.path.join(ROOT, "app", "target", "staged", "main")
SLOTS = 4   # whole-tree compiles at once (each its own build folder app/target-tree-N)
KT_ERR = re.compile(r"^\[ERROR\] (?:e: )?file://(\S+?\.(?:kt|java)):(\d+):(\d+) (.*)$")
JAVA_ERR = re.compile(r"^\[ERROR\] (/\S+?\.java):\[(\d+),(\d+)\] (.*)$")


def read_list():
    if not os.path.exists(LIST):
        return []
    return [l.split("#", 1)[0].strip() for l in open(LIST) if l.split("#", 1)[0].strip()]


def for_good():
    """The files the README names as left out for good: marked '# for good' in the list."""
    return {l.split("#", 1)[0].strip() for l in open(LIST) if "# for good" in l} if os.path.exists(LIST) else set()


def write_list(paths):
    head = [l for l in open(LIST)] if os.path.exists(LIST) else []
    head = [l for l in head if l.startswith("#")]
    kept = for_good()
    with open(LIST, "w") as f:
        f.writelines(head)
        f.writelines(p + ("  # for good" if p in kept else "") + "\n" for p in sorted(set(paths) | kept))


def sources():
    for d in SOURCE_DIRS:
        for dp, _, fs in os.walk(os.path.join(ROOT, d)):
            for f in fs:
                if f.endswith((".kt", ".java")):
                    yield os.path.relpath(os.path.join(dp, f), ROOT)


def stage(everything, out):
    excluded = set() if everything else set(read_list())
    shutil.rmtree(out, ignore_errors=True)
    # no classes from an earlier compile: a file left out must not be found there
    shutil.rmtree(os.path.join(os.path.dirname(os.path.dirname(out)), "classes"), ignore_errors=True)
    n = 0
    for rel in sources():
        if rel in excluded:
            continue
        d = next(d for d in SOURCE_DIRS if rel.startswith(d + "/"))
        dst = os.path.join(out, os.path.relpath(rel, d))
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        try:
            os.link(os.path.join(ROOT, rel), dst)
        except OSError:
            shutil.copy2(os.path.join(ROOT, rel), dst)
        n += 1
    print(f"[sources] staged {n} files ({'all' if everything else f'{len(excluded)} listed files left out'})")


def original(path):
    """staged path -> the repository path it mirrors"""
    m = re.match(re.escape(os.path.join(ROOT, "app")) + r"/target[^/]*/staged/main/(.*)", path)
    if m:
        rel = m.group(1)
        for d in SOURCE_DIRS:
            if os.path.exists(os.path.join(ROOT, d, rel)):
                return os.path.join(d, rel)
    return os.path.relpath(path, ROOT)


def compile_errors(everything, build_dir=None):
    cmd = ["mvn", "-B", "-o", "-q", "-pl", "app", "-am", "compile", f"-Dsources.all={str(everything).lower()}"]
    if build_dir:
        cmd.append(f"-Dapp.build.dir={build_dir}")
    r = subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True)
    errs = {}
    for line in (r.stdout + r.stderr).splitlines():
        m = KT_ERR.match(line) or JAVA_ERR.match(line)
        if m:
            errs.setdefault(original(m.group(1)), []).append(f"{m.group(2)}:{m.group(3)} {m.group(4)}")
    if r.returncode != 0 and not errs:
        sys.stderr.write((r.stdout + r.stderr)[-6000:])
        sys.exit("sources: the build failed without compile errors (see above)")
    return r.returncode == 0, errs


def errors(paths):
    for n in range(SLOTS * 1000):   # wait for a free slot
        lock = open(f"/tmp/zenrivel-tree-{n % SLOTS}.lock", "w")
        try:
            fcntl.flock(lock, fcntl.LOCK_EX | fcntl.LOCK_NB)
            break
        except OSError:
            lock.close()
            if n % SLOTS == SLOTS - 1:
                import time
                time.sleep(5)
    ok, errs = compile_errors(True, os.path.join(ROOT, "app", f"target-tree-{n % SLOTS}"))
    shown = {f: e for f, e in errs.items() if not paths or any(f.startswith(p.rstrip("/")) for p in paths)}
    for f in sorted(shown):
        print(f"== {f} ({len(shown[f])})")
        for e in shown[f]:
            print(f"   {e}")
    print(f"{sum(len(e) for e in shown.values())} errors in {len(shown)} files"
          + ("" if not paths else f" under {' '.join(paths)} ({len(errs)} files in the whole tree)"))


def prune():
    rounds = 0
    while True:
        ok, errs = compile_errors(False)
        if ok:
            print(f"[sources] the build compiles; {len(read_list())} files listed")
            return
        rounds += 1
        listed = set(read_list())
        new = [f for f in errs if f not in listed and not f.startswith("src/test/")]
        if not new:
            for f, e in errs.items():
                print(f, e[:3])
            sys.exit("sources: errors remain in files that cannot be listed")
        write_list(listed | set(new))
        print(f"[sources] round {rounds}: {len(new)} more files listed")


def admit(paths):
    keep = [p for p in read_list() if p in for_good() or paths and not any(p.startswith(q.rstrip("/")) for q in paths)]
    write_list(keep)
    prune()


def main():
    args = sys.argv[1:]
    if not args:
        sys.exit(__doc__)
    cmd, rest = args[0], args[1:]
    if cmd == "stage":
        out = next((a[6:] for a in rest if a.startswith("--out=")), STAGED)
        stage(any(a == "--all=true" for a in rest), out)
    elif cmd == "errors":
        errors(rest)
    elif cmd == "prune":
        prune()
    elif cmd == "admit":
        admit(rest)
    else:
        sys.exit(__doc__)


if __name__ == "__main__":
    main()
