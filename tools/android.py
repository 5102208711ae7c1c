#!/usr/bin/env python3
"""Android-without-Gradle helper for a plain Maven build.

  python3 tools/android.py deps   # resolve android-deps.txt (Gradle-like: highest version wins,
                                  # aar/jar agnostic), unpack AARs, install their classes.jar into
                                  # the local Maven repo and install the aggregator POM
                                  # local.android:android-deps:1.0 that pom.xml depends on
  python3 tools/android.py res    # merge manifests, sanitize AAR res for aapt v1 / API 29,
                                  # run aapt -> R.java (app + library packages), resources.ap_,
                                  # test_config.properties for Robolectric
  python3 tools/android.py        # both
Only Maven (mvn) downloads anything.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
WORK = os.path.join(ROOT, ".android")          # deps step: unpacked AARs, sanitized res (survives mvn clean)
OUT = os.path.join(ROOT, "target", "android")  # res step: merged manifest, resources.ap_, R.txt
M2 = os.environ.get("M2_REPO") or os.path.expanduser("~/.m2/repository")
FRAMEWORK = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
APP_PACKAGE = "com.gfk.mobilitytracker"
AGG = ("local.android", "android-deps", "1.0")
EXCLUDE = set()  # "!group:artifact" lines in android-deps.txt: transitive dependencies left out
ANDROID_NS = "http://schemas.android.com/apk/res/android"
MVN = ["mvn", "-B", "-q"] + ([f"-Dmaven.repo.local={os.environ['M2_REPO']}"] if os.environ.get("M2_REPO") else [])


def log(*a):
    print("[android]", *a, flush=True)


# ---------------------------------------------------------------- versions
def vkey(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ""))
        else:
            q = p.lower()
            rank = {"alpha": -3, "beta": -2, "rc": -1, "m": -4, "snapshot": -5}
            m = re.match(r"([a-z]+)(\d*)", q)
            if m and m.group(1) in rank:
                key.append((0, rank[m.group(1)], m.group(2).zfill(6)))
            else:
                key.append((1, 0, q))
    # release > pre-release: pad with a marker bigger than qualifiers
    key.append((1.5, 0, ""))
    return key


def vmax(a, b):
    return a if vkey(a) >= vkey(b) else b


def range_pick(v):
    v = v.strip()
    if v.startswith("[") or v.startswith("("):
        inner = v.strip("[]()")
        lo = inner.split(",")[0].strip()
        if lo:
            return lo
        hi = inner.split(",")[1].strip()
        return hi
    return v


# ---------------------------------------------------------------- poms
def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def strip_ns(tree):
    for el in tree.iter():
        if isinstance(el.tag, str) and "}" in el.tag:
            el.tag = el.tag.split("}", 1)[1]
    return tree


_pom_cache = {}


def read_pom(g, a, v):
    k = (g, a, v)
    if k in _pom_cache:
        return _pom_cache[k]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        return None
    root = strip_ns(ET.parse(p).getroot())
    info = {"parent": None, "props": {}, "deps": [], "dm": {}, "packaging": (root.findtext("packaging") or "jar").strip()}
    par = root.find("parent")
    if par is not None:
        info["parent"] = (par.findtext("groupId").strip(), par.findtext("artifactId").strip(), par.findtext("version").strip())
    props = root.find("properties")
    if props is not None:
        for c in props:
            info["props"][c.tag] = (c.text or "").strip()
    info["props"]["project.version"] = v
    info["props"]["project.groupId"] = g
    for d in root.findall("dependencyManagement/dependencies/dependency"):
        info["dm"][(d.findtext("groupId").strip(), d.findtext("artifactId").strip())] = (d.findtext("version") or "").strip()
    for d in root.findall("dependencies/dependency"):
        info["deps"].append({
            "g": d.findtext("groupId").strip(), "a": d.findtext("artifactId").strip(),
            "v": (d.findtext("version") or "").strip(), "scope": (d.findtext("scope") or "compile").strip(),
            "optional": (d.findtext("optional") or "false").strip() == "true",
            "classifier": (d.findtext("classifier") or "").strip(),
        })
    _pom_cache[k] = info
    return info


def effective(g, a, v, missing):
    """deps of g:a:v with properties/dependencyManagement from the parent chain; constraints = this pom's DM"""
    info = read_pom(g, a, v)
    if info is None:
        if (g, a, v) not in UNAVAILABLE:
            missing.add((g, a, v))
        return None
    chain, cur = [info], info
    while cur["parent"]:
        par = read_pom(*cur["parent"])
        if par is None:
            missing.add(cur["parent"])
            return None
        chain.append(par)
        cur = par
    props, dm = {}, {}
    for c in reversed(chain):
        props.update(c["props"])
        dm.update(c["dm"])
    props["project.version"] = v

    def sub(s):
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s

    deps = []
    for d in info["deps"]:
        if d["optional"] or d["scope"] not in ("compile", "runtime"):
            continue
        dg, da = sub(d["g"]), sub(d["a"])
        dv = sub(d["v"]) or sub(dm.get((dg, da), ""))
        if not dv or "${" in dv:
            log("WARN no version for", dg, da, "in", g, a, v)
            continue
        deps.append((dg, da, range_pick(dv), d["classifier"]))
    constraints = {(k[0], k[1]): range_pick(sub(val)) for k, val in info["dm"].items() if val}
    return {"packaging": info["packaging"], "deps": deps, "constraints": constraints}


def mvn_fetch_poms(gavs):
    d = os.path.join(WORK, "fetch")
    os.makedirs(d, exist_ok=True)
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n"
        for g, a, v in sorted(gavs))
    write(os.path.join(d, "pom.xml"), project_pom("local.android", "fetch", deps))
    r = subprocess.run(MVN + ["-f", os.path.join(d, "pom.xml"), "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve"],
                       capture_output=True, text=True)
    if r.returncode == 0:
        return set()
    bad = set(re.findall(r"([\w.\-]+):([\w.\-]+):pom:([\w.\-]+)", r.stdout.split("could not be resolved:", 1)[-1].split("->")[0]))
    bad &= set(gavs)
    if not bad:
        sys.stdout.write(r.stdout[-5000:])
        sys.exit("POM fetch failed")
    log("not served (ignored unless selected):", " ".join(":".join(b) for b in sorted(bad)))
    UNAVAILABLE.update(bad)
    rest = set(gavs) - bad
    return bad | (mvn_fetch_poms(rest) if rest else set())


UNAVAILABLE = set()


def project_pom(g, a, deps, extra=""):
    return f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>{g}</groupId><artifactId>{a}</artifactId><version>1.0</version><packaging>pom</packaging>
<dependencies>
{deps}</dependencies>{extra}</project>
"""


def run(cmd, **kw):
    r = subprocess.run(cmd, **kw)
    if r.returncode != 0:
        sys.exit(f"command failed ({r.returncode}): {' '.join(cmd[:6])} ...")
    return r


def write(p, s):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, "w") as f:
        f.write(s)


def resolve(top):
    """Gradle-like resolution: highest requested version wins; POM <dependencyManagement> of a module in the
    graph acts as a constraint (androidx uses it for version alignment); aar/jar type in POMs is ignored."""
    for it in range(40):
        missing = set()
        requested = {}  # (g,a) -> set of versions
        constraints = {}
        for g, a, v in top:
            requested.setdefault((g, a), set()).add(v)
        # fixed point over the graph using the currently selected versions
        selected = {}
        changed = True
        while changed:
            changed = False
            sel = {}
            for ga, vs in requested.items():
                ok = [x for x in vs if (ga[0], ga[1], x) not in UNAVAILABLE] or list(vs)
                sel[ga] = max(ok, key=vkey)
            for ga, cv in constraints.items():
                if ga in sel:
                    for c in cv:
                        if (ga[0], ga[1], c) not in UNAVAILABLE:
                            sel[ga] = vmax(sel[ga], c)
            for (g, a), v in sel.items():
                if selected.get((g, a)) == v:
                    continue
                selected[(g, a)] = v
                changed = True
                e = effective(g, a, v, missing)
                if e is None:
                    continue
                for dg, da, dv, _ in e["deps"]:
                    if (dg, da) in EXCLUDE:
                        continue
                    requested.setdefault((dg, da), set()).add(dv)
                for ga2, cv in e["constraints"].items():
                    constraints.setdefault(ga2, set()).add(cv)
            # drop selections no longer requested? (keep: conservative, like Gradle keeps upgrades)
        if not missing:
            final = {ga: v for ga, v in selected.items()}
            return final
        log(f"resolve pass {it}: fetching {len(missing)} POMs")
        mvn_fetch_poms(missing)
        _pom_cache.clear()
    sys.exit("resolution did not converge")


def deps():
    top, test_top, section = [], [], "main"
    for line in open(os.path.join(ROOT, "android-deps.txt")):
        line = line.split("#")[0].strip()
        if line == "[test]":
            section = "test"
        elif line.startswith("!"):
            EXCLUDE.add(tuple(line[1:].split(":")))
        elif line:
            g, a, v = line.split(":")
            (top if section == "main" else test_top).append((g, a, v))
    sel = resolve(top + test_top)  # one resolution, so main and test agree on versions
    main_gas, todo = set(), [(g, a) for g, a, _ in top]
    while todo:
        ga = todo.pop()
        if ga in main_gas:
            continue
        main_gas.add(ga)
        e = effective(ga[0], ga[1], sel[ga], set())
        todo += [(d[0], d[1]) for d in (e["deps"] if e else []) if (d[0], d[1]) not in EXCLUDE]
    kinds = {}
    for (g, a), v in sel.items():
        info = read_pom(g, a, v)
        if info is None:
            sys.exit(f"selected {g}:{a}:{v} is not served; pin a served version in android-deps.txt")
        pk = info["packaging"]
        kinds[(g, a)] = "aar" if pk == "aar" else ("pom" if pk == "pom" else "jar")
    write(os.path.join(WORK, "resolved.txt"), "".join(f"{g}:{a}:{v} {kinds[(g, a)]}{'' if (g, a) in main_gas else ' test'}\n"
                                                      for (g, a), v in sorted(sel.items())))
    files = [(g, a, v, kinds[(g, a)]) for (g, a), v in sorted(sel.items()) if kinds[(g, a)] != "pom"]
    log(f"{len(files)} artifacts ({sum(1 for f in files if f[3] == 'aar')} AARs)")
    libdir = os.path.join(WORK, "libs")
    dl = os.path.join(WORK, "download")
    depxml = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n"
        for g, a, v, t in files)
    write(os.path.join(dl, "pom.xml"), project_pom("local.android", "download", depxml))
    shutil.rmtree(libdir, ignore_errors=True)
    run(MVN + ["-f", os.path.join(dl, "pom.xml"), "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies",
               "-Dmdep.useRepositoryLayout=true", f"-DoutputDirectory={libdir}"])
    # unpack AARs, collect jars
    aardir = os.path.join(WORK, "aar")
    shutil.rmtree(aardir, ignore_errors=True)
    shutil.rmtree(os.path.join(WORK, "res"), ignore_errors=True)  # sanitized res are rebuilt by the res step
    installs, agg, tagg = [], [], []
    order = []
    for g, a, v, t in files:
        f = os.path.join(libdir, g.replace(".", "/"), a, v, f"{a}-{v}.{t}")
        bucket = agg if (g, a) in main_gas else tagg
        if t == "jar":
            bucket.append((g, a, v, ""))
            continue
        d = os.path.join(aardir, f"{g}__{a}")
        with zipfile.ZipFile(f) as z:
            z.extractall(d)
        order.append(f"{g}__{a}")
        if os.path.exists(os.path.join(d, "classes.jar")):
            installs.append((os.path.join(d, "classes.jar"), g, a, v, "aar"))
            bucket.append((g, a, v, "aar"))
        for i, lj in enumerate(sorted(os.listdir(os.path.join(d, "libs"))) if os.path.isdir(os.path.join(d, "libs")) else []):
            installs.append((os.path.join(d, "libs", lj), g, a, v, f"aarlib{i}"))
            bucket.append((g, a, v, f"aarlib{i}"))
    write(os.path.join(aardir, "order.txt"), "\n".join(order) + "\n")
    def depsxml(lst):
        return "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        + (f"<classifier>{c}</classifier>" if c else "")
        + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n"
        for g, a, v, c in lst)
    aggpom = os.path.join(WORK, "android-deps.pom")
    write(aggpom, project_pom(AGG[0], AGG[1], depsxml(agg)))
    taggpom = os.path.join(WORK, "android-test-deps.pom")
    write(taggpom, project_pom(AGG[0], AGG[1].replace("deps", "test-deps"), depsxml(tagg)))
    # one Maven run installs every classes.jar plus the aggregator POM
    execs = "".join(
        f"<execution><id>i{n}</id><phase>validate</phase><goals><goal>install-file</goal></goals><configuration>"
        f"<file>{f}</file><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<classifier>{c}</classifier><packaging>jar</packaging><generatePom>false</generatePom></configuration></execution>\n"
        for n, (f, g, a, v, c) in enumerate(installs))
    execs += (f"<execution><id>agg</id><phase>validate</phase><goals><goal>install-file</goal></goals><configuration>"
              f"<file>{aggpom}</file><pomFile>{aggpom}</pomFile><packaging>pom</packaging></configuration></execution>\n"
              f"<execution><id>tagg</id><phase>validate</phase><goals><goal>install-file</goal></goals><configuration>"
              f"<file>{taggpom}</file><pomFile>{taggpom}</pomFile><packaging>pom</packaging></configuration></execution>\n")
    build = ("<build><plugins><plugin><groupId>org.apache.maven.plugins</groupId><artifactId>maven-install-plugin</artifactId>"
             f"<version>3.1.2</version><executions>{execs}</executions></plugin></plugins></build>")
    ip = os.path.join(WORK, "install", "pom.xml")
    write(ip, project_pom("local.android", "install", "", build))
    run(MVN + ["-f", ip, "validate"])
    log(f"installed {len(installs)} AAR jars + {AGG[0]}:{AGG[1]}:{AGG[2]} ({len(agg)} jars) "
        f"+ {AGG[0]}:android-test-deps:{AGG[2]} ({len(tagg)} jars)")


# ---------------------------------------------------------------- resources
def framework_names():
    cache = os.path.join(WORK, "framework-res.txt")
    if not os.path.exists(cache):
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r"spec resource 0x[0-9a-f]+ android:([a-z\-]+/[A-Za-z0-9_.]+)", out)))
        write(cache, "\n".join(names) + "\n")
    return set(open(cache).read().split())


QUAL_V = re.compile(r"-v(\d+)$")


def sanitize_res(src, dst, fw):
    """copy an AAR res/ dir, dropping what aapt v1 + API 29 framework can't link:
    resource dirs for API > 29, android: attrs/items/refs unknown to the API 29 framework."""
    bad_attr = lambda n: f"attr/{n}" not in fw
    bad_ref = lambda t, n: f"{t}/{n}" not in fw
    # aapt2-only <macro name="x">value</macro>: inline @macro/x references, drop the definitions
    macros = {}
    for dirpath, _, fnames in os.walk(src):
        for fn in fnames:
            if fn.endswith(".xml") and os.path.basename(dirpath).startswith("values"):
                for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(os.path.join(dirpath, fn), encoding="utf-8").read(), re.S):
                    macros[m.group(1)] = m.group(2).strip()
    def inline_macros(t):
        for _ in range(5):
            t2 = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
            if t2 == t:
                break
            t = t2
        return t
    for dirpath, _, fnames in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        m = QUAL_V.search(rel)
        if m and int(m.group(1)) > 29:
            continue
        for fn in fnames:
            s, d = os.path.join(dirpath, fn), os.path.join(dst, rel, fn)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if not fn.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            text = inline_macros(open(s, encoding="utf-8").read())
            if rel.startswith("values"):
                text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', "", text, flags=re.S)
                text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%p?)\s*</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                # framework attrs may not be re-declared with a format in aapt v1
                text = re.sub(r'<attr\b([^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]+"[^>]*)>', r'<attr\1\2>', text)
                text = re.sub(r'<attr\b([^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"([^>]*)>', r'<attr\1\2>', text)
                # <attr name="android:X"/> inside declare-styleable, <item name="android:X">..</item>
                text = re.sub(r'<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>',
                              lambda m: "" if bad_attr(m.group(1)) else m.group(0), text)
                text = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*?(?:/>|>.*?</item>)',
                              lambda m: "" if bad_attr(m.group(1)) else m.group(0), text, flags=re.S)
                # items/values referencing framework resources that API 29 lacks
                text = re.sub(r'<item\b[^>]*>\s*\??@\*?android:([a-z]+)/([A-Za-z0-9_.]+)\s*</item>',
                              lambda m: "" if bad_ref(m.group(1), m.group(2)) else m.group(0), text)
                text = re.sub(r'<(color|dimen|string|integer|bool|drawable)\b([^>]*)>\s*\??@\*?android:([a-z]+)/([A-Za-z0-9_.]+)\s*</\1>',
                              lambda m: "" if bad_ref(m.group(3), m.group(4)) else m.group(0), text)
            else:
                text = text.replace('"@id/', '"@+id/')  # aapt v1 rejects forward @id references
                text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                              lambda m: "" if bad_attr(m.group(1)) else m.group(0), text)
                text = re.sub(r'\s+[A-Za-z0-9_]+:[A-Za-z0-9_]+="\??@\*?android:([a-z]+)/([A-Za-z0-9_.]+)"',
                              lambda m: "" if bad_ref(m.group(1), m.group(2)) else m.group(0), text)
            write(d, text)


def merge_manifests(app_manifest, libs, out):
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    app = ET.parse(app_manifest).getroot()
    app.set("package", APP_PACKAGE)
    appl = app.find("application")
    A = "{%s}" % ANDROID_NS
    have = {(c.tag, c.get(A + "name")) for c in list(app) + list(appl)}
    fw = framework_names()
    for lib in libs:
        mf = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(mf):
            continue
        txt = open(mf, encoding="utf-8").read().replace("${applicationId}", APP_PACKAGE)
        root = ET.fromstring(txt)
        for c in root:
            if c.tag in ("uses-permission", "permission", "queries") and (c.tag, c.get(A + "name")) not in have:
                app.insert(0, c); have.add((c.tag, c.get(A + "name")))
        la = root.find("application")
        if la is None:
            continue
        for c in la:
            key = (c.tag, c.get(A + "name"))
            if key in have:
                # the same provider from several libraries (androidx.startup): join their meta-data
                same = next(e for e in appl if (e.tag, e.get(A + "name")) == key)
                names = {m.get(A + "name") for m in same}
                same.extend(m for m in c if m.get(A + "name") not in names)
                continue
            have.add(key)
            appl.append(c)
    # drop tools:* and android attrs API 29 aapt doesn't know
    for el in app.iter():
        for k in list(el.attrib):
            if k.startswith("{http://schemas.android.com/tools}"):
                del el.attrib[k]
            elif k.startswith(A) and f"attr/{k[len(A):]}" not in fw:
                del el.attrib[k]
    ET.ElementTree(app).write(out, encoding="utf-8", xml_declaration=True)


def res():
    os.makedirs(OUT, exist_ok=True)
    fw = framework_names()
    aardir = os.path.join(WORK, "aar")
    libs = [os.path.join(aardir, n) for n in open(os.path.join(aardir, "order.txt")).read().split()]
    sres = os.path.join(WORK, "res")
    stamp = os.path.join(sres, ".stamp")
    if not os.path.exists(stamp):  # the deps step deletes WORK/res whenever it re-unpacks the AARs
        shutil.rmtree(sres, ignore_errors=True)
        for lib in libs:
            if os.path.isdir(os.path.join(lib, "res")):
                sanitize_res(os.path.join(lib, "res"), os.path.join(sres, os.path.basename(lib)), fw)
        write(stamp, "ok")
    merged = os.path.join(OUT, "AndroidManifest.xml")
    merge_manifests(os.path.join(ROOT, "src/main/AndroidManifest.xml"), libs, merged)
    gen = os.path.join(ROOT, "target/generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(OUT, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", merged, "-I", FRAMEWORK, "-J", gen, "-F", apk,
           "--custom-package", APP_PACKAGE, "--output-text-symbols", OUT,
           "--extra-packages", "de.solvaren.tracker",  # the tracker SDK's own R, from the same resources
           ]
    appres = os.path.join(OUT, "app-res")
    shutil.rmtree(appres, ignore_errors=True)
    sanitize_res(os.path.join(ROOT, "src/main/res"), appres, fw)
    cmd += ["-S", appres]
    for lib in libs:
        d = os.path.join(sres, os.path.basename(lib))
        if os.path.isdir(d):
            cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    write(os.path.join(OUT, "aapt-cmd.txt"), " ".join(cmd) + "\n")
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit("aapt failed")
    # per-library R classes (like AGP): the symbols of each AAR's R.txt, ids taken from the app's table
    table = {}
    for line in open(os.path.join(OUT, "R.txt")):
        jt, rt, name, val = line.rstrip("\n").split(" ", 3)
        table[(rt, name)] = (jt, val)
    nlib = 0
    for lib in libs:
        rtxt, mf = os.path.join(lib, "R.txt"), os.path.join(lib, "AndroidManifest.xml")
        if not (os.path.exists(rtxt) and os.path.getsize(rtxt) and os.path.exists(mf)):
            continue
        pkg = ET.parse(mf).getroot().get("package")
        if not pkg or pkg == APP_PACKAGE:
            continue
        types = {}
        for line in open(rtxt):
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) < 4:
                continue
            jt, rt, name, val = parts
            jt, val = table.get((rt, name), (jt, val))
            types.setdefault(rt, []).append(f"    public static {jt} {name} = {val};")
        body = "".join(f"  public static final class {rt} {{\n" + "\n".join(v) + "\n  }\n" for rt, v in types.items())
        write(os.path.join(gen, *pkg.split("."), "R.java"), f"package {pkg};\n\npublic final class R {{\n{body}}}\n")
        nlib += 1
    props = (f"android_merged_manifest={merged}\n"
             f"android_resource_apk={apk}\n"
             f"android_custom_package={APP_PACKAGE}\n")
    write(os.path.join(ROOT, "target/generated-test-resources/com/android/tools/test_config.properties"), props)
    log(f"aapt ok: R for {APP_PACKAGE} + {nlib} library packages, {apk}")


def src():
    """The sources that the build compiles: src/main/java and stubs/android, less build-exclude.txt."""
    out = os.path.join(ROOT, "target/generated-sources/app")
    shutil.rmtree(out, ignore_errors=True)
    excluded = [l.split("#")[0].strip().rstrip("/") for l in open(os.path.join(ROOT, "build-exclude.txt"))]
    excluded = [e for e in excluded if e]
    n = 0
    for base in ("src/main/java", "stubs/android"):
        top = os.path.join(ROOT, base)
        for d, _, names in os.walk(top):
            for name in names:
                rel = os.path.relpath(os.path.join(d, name), top)
                if any(rel == e or rel.startswith(e + "/") for e in excluded):
                    continue
                os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(d, name), os.path.join(out, rel))
                n += 1
    log(f"{n} source files built, {len(excluded)} exclusions (build-exclude.txt)")


if __name__ == "__main__":
    what = sys.argv[1:] or ["deps", "src", "res"]
    if "src" in what:
        src()
    if "deps" in what:
        deps()
    if "res" in what:
        res()
