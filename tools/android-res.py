#!/usr/bin/env python3
"""The Android steps Maven has no plugin for; run by Maven in generate-sources.

1. unpacks every AAR that maven-dependency-plugin copied to target/aars:
   its classes.jar (and libs/*.jar) go into target/classes, so javac, kotlinc
   and surefire all see them; its res/ is kept for step 2;
2. links the app's src/main/res over all AAR res/ with aapt (v1, Debian's),
   against the framework resources in env FRAMEWORK_RES (the pom sets Debian's
   android-framework-res, API 29; default: target/framework/android-all-framework.jar),
   writing the app's R.java, R.txt and the resource apk target/app-res.apk;
3. writes an R.java for every AAR package (only the symbols in its R.txt,
   with the ids the app got), as AGP does;
4. writes com/android/tools/test_config.properties for Robolectric;
5. copies src/main/java to target/java-src, less the globs in env EXCLUDED_SOURCES
   (the files left out of the build, listed in the pom).
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
T = os.path.join(base, "target")
AARS, AAR_DIR = os.path.join(T, "aars"), os.path.join(T, "aar")
GEN = os.path.join(T, "generated-sources", "r")
CLASSES, TEST_CLASSES = os.path.join(T, "classes"), os.path.join(T, "test-classes")
MANIFEST = os.path.join(base, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(base, "src", "main", "res")
ASSETS = os.path.join(base, "src", "main", "assets")
FRAMEWORK = os.environ.get("FRAMEWORK_RES") or os.path.join(T, "framework", "android-all-framework.jar")
APK = os.path.join(T, "app-res.apk")
AAPT = os.environ.get("AAPT", "aapt")
# packages whose R.java is hand-written in src/main/java: no R is generated for them
HAND_WRITTEN_R = set(filter(None, os.environ.get("HAND_WRITTEN_R", "").split(",")))

if not shutil.which(AAPT):
    sys.exit("aapt not found: apt-get install -y aapt (see README)")
if not os.path.exists(FRAMEWORK):
    sys.exit("framework resources not found: %s (apt-get install -y android-framework-res)" % FRAMEWORK)

def pkg_of(manifest):
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None

app_pkg = pkg_of(MANIFEST)
for d in (AAR_DIR, GEN):
    shutil.rmtree(d, ignore_errors=True)
os.makedirs(GEN); os.makedirs(CLASSES, exist_ok=True); os.makedirs(TEST_CLASSES, exist_ok=True)

# 1. AARs ------------------------------------------------------------------
libs = []  # (package, dir)
for f in sorted(os.listdir(AARS)):
    if not f.endswith(".aar"):
        continue
    d = os.path.join(AAR_DIR, f[:-4])
    with zipfile.ZipFile(os.path.join(AARS, f)) as z:
        z.extractall(d)
    jars = [os.path.join(d, "classes.jar")]
    if os.path.isdir(os.path.join(d, "libs")):
        jars += [os.path.join(d, "libs", j) for j in sorted(os.listdir(os.path.join(d, "libs"))) if j.endswith(".jar")]
    for j in jars:
        if os.path.exists(j):
            with zipfile.ZipFile(j) as z:
                for n in z.namelist():
                    if n.endswith("/") or n == "META-INF/MANIFEST.MF":
                        continue
                    out = os.path.join(CLASSES, n)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with z.open(n) as src, open(out, "wb") as dst:
                        shutil.copyfileobj(src, dst)
    libs.append((pkg_of(os.path.join(d, "AndroidManifest.xml")), d))

# 2. aapt ------------------------------------------------------------------
# Debian's aapt is aapt v1; AARs are written for aapt2. Rewrite the few aapt2-only forms
# (in the extracted copies under target/aar, never in src):
#   <id name="x"/>                 -> <item type="id" name="x"/>
#   <macro name="m">v</macro>      -> removed, and every @macro/m replaced by v
#   <dimen name="d">30%</dimen>    -> <item name="d" type="dimen">30%</item>
#   the same <attr> twice in one <declare-styleable> (constraintlayout) -> the first kept,
#   and a format="" on an android: attr inside one is dropped
ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')
ID_TAG2 = re.compile(r'<id\s+name="([^"]+)"\s*>\s*</id>')
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'<attr\b[^>]*\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)

def dedupe_styleable(m):
    seen, body = set(), m.group(2)
    def keep(a):
        if a.group(1) in seen:
            return ""
        seen.add(a.group(1)); return a.group(0)
    body = ATTR.sub(keep, body)
    # a format on a framework attr reads as a redefinition to aapt v1
    body = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*\bname="android:)', r"\1\2", body)
    body = re.sub(r'(<attr\b[^>]*\bname="android:[^"]+")\s+format="[^"]*"', r"\1", body)
    return m.group(1) + body + m.group(3)

def fix_res(res):
    files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
    macros = {}
    for f in files:
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            macros.update(dict(MACRO.findall(open(f, encoding="utf-8").read())))
    for _ in range(5):  # macros may name macros
        macros = {k: re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), v)
                  for k, v in macros.items()}
    for f in files:
        t = open(f, encoding="utf-8").read()
        u = t
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            u = ID_TAG.sub(r'<item type="id" name="\1"/>', u)
            u = ID_TAG2.sub(r'<item type="id" name="\1"/>', u)
            u = MACRO.sub("", u)
            u = re.sub(r'<dimen\s+name="([^"]+)"\s*>([-0-9.]+%p?)</dimen>', r'<item name="\1" type="dimen">\2</item>', u)
            u = STYLEABLE.sub(dedupe_styleable, u)
        if macros and "@macro/" in u:
            u = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], u)
        if u != t:
            open(f, "w", encoding="utf-8").write(u)

for _, d in libs:
    if os.path.isdir(os.path.join(d, "res")):
        fix_res(os.path.join(d, "res"))

res_dirs = [APP_RES] + [os.path.join(d, "res") for _, d in libs
                        if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res"))]
# aapt v1 needs an id declared before (or where) it is first used; aapt2 does not, and
# AAR layouts and nav graphs point forward (@id/x before @+id/x). Declare every id once.
ids_dir = os.path.join(T, "res-ids")
shutil.rmtree(ids_dir, ignore_errors=True); os.makedirs(os.path.join(ids_dir, "values"))
id_names = set()
for r in res_dirs:
    for dp, _, fs in os.walk(r):
        for f in fs:
            if f.endswith(".xml"):
                id_names |= set(re.findall(r'"@\+?id/([A-Za-z0-9_.]+)"', open(os.path.join(dp, f), encoding="utf-8").read()))
with open(os.path.join(ids_dir, "values", "ids.xml"), "w") as f:
    f.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % n for n in sorted(id_names)) + "</resources>\n")
res_dirs.append(ids_dir)
cmd = [AAPT, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", MANIFEST, "-I", FRAMEWORK, "-F", APK, "-J", GEN, "--output-text-symbols", T]
if os.path.isdir(ASSETS):
    cmd += ["-A", ASSETS]
for r in res_dirs:
    cmd += ["-S", r]
print("android-res: aapt package with %d res dirs, %d AARs" % (len(res_dirs), len(libs)))
p = subprocess.run(cmd, capture_output=True, text=True)
if p.returncode != 0:
    sys.stderr.write(p.stdout + p.stderr)
    sys.exit("aapt failed")
if p.stderr.strip():
    sys.stderr.write(p.stderr[-4000:])

# 3. R.java for each AAR package --------------------------------------------
# app R.txt lines: "int type name 0x7f..." and "int[] styleable Name { 0x.., 0x.. }"
ids = {}
for line in open(os.path.join(T, "R.txt"), encoding="utf-8"):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    ids[(typ, name)] = (kind, value)

def write_r(pkg, symbols):
    by_type = {}
    for typ, name in symbols:
        by_type.setdefault(typ, []).append(name)
    out = ["package %s;\n\n/** Made by tools/android-res.py from aapt's R.txt. */\npublic final class R {\n  private R() {}\n" % pkg]
    for typ in sorted(by_type):
        out.append("  public static final class %s {\n    private %s() {}\n" % (typ, typ))
        for name in sorted(set(by_type[typ])):
            kind, value = ids[(typ, name)]
            out.append("    public static final %s %s = %s;\n" % (kind, name, value))
        out.append("  }\n")
    out.append("}\n")
    d = os.path.join(GEN, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w", encoding="utf-8").write("".join(out))

done = {app_pkg} | HAND_WRITTEN_R
for pkg, d in libs:
    rtxt = os.path.join(d, "R.txt")
    if not pkg or pkg in done or not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
        continue
    symbols = []
    for line in open(rtxt, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in ids:
            symbols.append((parts[1], parts[2]))
    write_r(pkg, symbols)
    done.add(pkg)

# the project's own modules (env MODULE_R, a comma list) share the app's resources, as a
# non-namespaced library module does: each gets a copy of the app's R
app_r = open(os.path.join(GEN, *app_pkg.split("."), "R.java"), encoding="utf-8").read()
for pkg in filter(None, os.environ.get("MODULE_R", "").split(",")):
    d = os.path.join(GEN, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w", encoding="utf-8").write(app_r.replace("package %s;" % app_pkg, "package %s;" % pkg, 1))

# 4. Robolectric's test config ---------------------------------------------
cfg = os.path.join(TEST_CLASSES, "com", "android", "tools")
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, "test_config.properties"), "w") as f:
    f.write("android_resource_apk=%s\n" % APK)
    f.write("android_merged_manifest=%s\n" % MANIFEST)
    if os.path.isdir(ASSETS):
        f.write("android_merged_assets=%s\n" % ASSETS)
    f.write("android_custom_package=%s\n" % app_pkg)
print("android-res: R classes for %d packages; %s" % (len(done) - len(HAND_WRITTEN_R), APK))

# 5. the compiled copy of src/main/java ----------------------------------------
SRC, JSRC = os.path.join(base, "src", "main", "java"), os.path.join(T, "java-src")
excluded = [g.strip() for g in os.environ.get("EXCLUDED_SOURCES", "").split(",") if g.strip()]
shutil.rmtree(JSRC, ignore_errors=True)
kept = 0
for dp, _, fs in os.walk(SRC):
    for f in fs:
        rel = os.path.relpath(os.path.join(dp, f), SRC).replace(os.sep, "/")
        if any(fnmatch.fnmatch(rel, g) for g in excluded):
            continue
        os.makedirs(os.path.join(JSRC, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(dp, f), os.path.join(JSRC, rel))
        kept += 1
print("android-res: %d source files to compile, %d globs left out" % (kept, len(excluded)))
