#!/usr/bin/env python3
"""Build step that pom.xml runs in generate-sources (there is no Android Gradle plugin here).

1. Each AAR that maven-dependency-plugin copied into <build>/aars is unpacked: its classes.jar
   and libs/*.jar are unzipped into <build>/classes, so kotlinc, javac and the tests see them.
2. aapt2 compiles src/main/res and the AARs' res/ and links them (and src/main/assets) against
   framework-res.apk, with --stable-ids made from the committed
   src/main/java/com/ralvanix/network/R.java, so the linked apk keeps its numbers (that R.java
   stays and is what compiles). Library res/ is first made fit for Debian's aapt2 (see below).
   framework-res.apk (API 29) lacks android:attr/lStar (androidx.core >= 1.7 names it): it is
   dropped from the libraries' res, and R.styleable.ColorStateListItem_android_lStar is made the
   index of androidx.core's own lStar attribute, which the compat colour inflater then reads.
3. The libraries' own R classes (from each AAR's R.txt, with the linked numbers) go to
   <build>/generated-sources/r.
4. <build>/test-classes/com/android/tools/test_config.properties tells Robolectric the apk,
   manifest and assets.
"""
import argparse, glob, os, re, shutil, subprocess, sys, zipfile

APP = "com.ralvanix.network"
p = argparse.ArgumentParser()
for a in ("aapt2", "framework", "basedir", "build"):
    p.add_argument("--" + a, required=True)
o = p.parse_args()
B, base = os.path.abspath(o.build), os.path.abspath(o.basedir)
work = os.path.join(B, "res-link")
os.makedirs(os.path.join(work, "flat"), exist_ok=True)
aars = []  # each AAR that maven-dependency-plugin copied, unpacked into a folder of its own
for f in sorted(glob.glob(os.path.join(B, "aars", "*.aar"))):
    d = os.path.join(work, "aar", os.path.basename(f)[:-4])
    if not os.path.isdir(d) or os.path.getmtime(d) < os.path.getmtime(f):
        shutil.rmtree(d, ignore_errors=True)
        zipfile.ZipFile(f).extractall(d)
    aars.append(d)


def run(*cmd):
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode:
        if "-o" in cmd and os.path.exists(cmd[cmd.index("-o") + 1]):
            os.remove(cmd[cmd.index("-o") + 1])  # aapt2 compile leaves a partial one
        sys.exit("link_res: failed: %s\n%s" % (" ".join(cmd), r.stdout))
    return r.stdout


def newer(target, *srcs):
    """True when target is missing or older than any file under srcs."""
    if not os.path.exists(target):
        return True
    t = os.path.getmtime(target)
    for s in srcs:
        for root, _, files in os.walk(s) if os.path.isdir(s) else [(os.path.dirname(s), 0, [os.path.basename(s)])]:
            if any(os.path.getmtime(os.path.join(root, f)) > t for f in files):
                return True
    return False


# 1. AAR classes onto the class path
classes = os.path.join(B, "classes")
os.makedirs(classes, exist_ok=True)
for d in aars:
    stamp = os.path.join(work, "flat", os.path.basename(d) + ".classes")
    jars = [j for j in [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs", "*.jar")) if os.path.exists(j)]
    if jars and newer(stamp, *jars):
        for j in jars:
            with zipfile.ZipFile(j) as z:
                z.extractall(classes, [n for n in z.namelist()
                                       if not n.endswith("MANIFEST.MF") and not n.endswith("module-info.class")])
        open(stamp, "w").close()

# 2. resources
flats = []
MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)


def debian_aapt2_res(src, dst):
    """A copy of a library's res/ that Debian's aapt2 (2.19, framework API 29) accepts:
    <macro> values (newer aapt2) inlined where @macro/ names them, folders for API 30+ left out,
    android:lStar (API 31) dropped: androidx.core's ColorStateListItem keeps its own lStar."""
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst, ignore=lambda d, names: [n for n in names
                                                        if re.search(r"-v(3\d|[4-9]\d)$", n)])
    files = glob.glob(os.path.join(dst, "*", "*.xml"))
    for f in files:
        t = open(f, encoding="utf-8").read()
        u = re.sub(r'\s*<attr name="android:lStar"/>|\s+android:lStar="[^"]*"', "", t)
        if u != t:
            open(f, "w", encoding="utf-8").write(u)
    macros = {}
    for f in files:
        macros.update(MACRO.findall(open(f, encoding="utf-8").read()))
    if not macros:
        return
    ref = re.compile(r"@macro/([A-Za-z0-9_.]+)")
    for _ in range(5):  # macros that name macros
        macros = {k: ref.sub(lambda m: macros[m.group(1)], v) for k, v in macros.items()}
    for f in files:
        t = open(f, encoding="utf-8").read()
        u = ref.sub(lambda m: macros[m.group(1)], MACRO.sub("", t))
        if u != t:
            open(f, "w", encoding="utf-8").write(u)


for d in aars:
    res = os.path.join(d, "res")
    if os.path.isdir(res) and os.listdir(res):
        z = os.path.join(work, "flat", os.path.basename(d) + ".zip")
        if newer(z, res):
            fixed = os.path.join(work, "libres", os.path.basename(d))
            debian_aapt2_res(res, fixed)
            run(o.aapt2, "compile", "--dir", fixed, "-o", z)
        flats.append(z)
app_res = os.path.join(base, "src/main/res")
if os.path.isdir(app_res) and os.listdir(app_res):
    z = os.path.join(work, "flat", "app.zip")  # always anew: files may have gone
    if os.path.exists(z):
        os.remove(z)
    run(o.aapt2, "compile", "--dir", app_res, "-o", z)
    flats.append(z)  # last, so the app's own resources win

# stable ids from the committed R.java (field names mangle '.' to '_': take real names from res/)
real = {}
for f in glob.glob(os.path.join(app_res, "values*", "*.xml")):
    for n in re.findall(r'\bname="([^"]+)"', open(f, encoding="utf-8").read()):
        real.setdefault(n.replace(".", "_"), n)
rjava = open(os.path.join(base, "src/main/java/com/ralvanix/network/R.java"), encoding="utf-8").read()
committed = {}
ids = []
for typ, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", rjava, re.S):
    for name, val in re.findall(r"public static int (\w+) = (-?\d+);", body):
        committed[(typ, name)] = int(val)
        ids.append("%s:%s/%s = 0x%08x" % (APP, typ, real.get(name, name) if typ == "style" else name, int(val)))
open(os.path.join(work, "stable-ids.txt"), "w").write("\n".join(ids) + "\n")

# the manifest less the attributes newer than API 29, which framework-res.apk does not know
src_manifest = os.path.join(base, "src/main/AndroidManifest.xml")
text = open(src_manifest, encoding="utf-8").read() if os.path.exists(src_manifest) else (
    '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="%s"/>\n' % APP)
manifest = os.path.join(work, "AndroidManifest.xml")
open(manifest, "w", encoding="utf-8").write(
    re.sub(r'\s+android:(dataExtractionRules|enableOnBackInvokedCallback|localeConfig)="[^"]*"', "", text))
apk = os.path.join(work, "app.apk")
rtxt = os.path.join(work, "R.txt")
cmd = [o.aapt2, "link", "-o", apk, "-I", o.framework, "--manifest", manifest,
       "--stable-ids", os.path.join(work, "stable-ids.txt"), "--auto-add-overlay",
       "--min-sdk-version", "24", "--target-sdk-version", "34", "--output-text-symbols", rtxt]
assets = os.path.join(base, "src/main/assets")
if not os.path.isdir(assets):
    assets = os.path.join(work, "assets")
    os.makedirs(assets, exist_ok=True)
cmd += ["-A", assets]  # Robolectric's binary resources read the assets from the apk
for z in flats:
    cmd += ["-R", z]
run(*cmd)

# 3. the libraries' R classes
final = {}
for line in open(rtxt):
    kind, typ, name, val = line.rstrip("\n").split(" ", 3)
    final[(typ, name)] = (kind, val)
bad = [k for k, v in committed.items() if k in final and int(final[k][1], 16) != v]
missing = sorted("%s/%s" % k for k in committed if k not in final)
if bad:
    sys.exit("link_res: ids differ from R.java: %s" % bad[:10])
if missing:
    print("link_res: %d resources that R.java names are not in src/main/res yet, e.g. %s"
          % (len(missing), ", ".join(missing[:8])))
pkgs = {}
for d in aars:
    mf = os.path.join(d, "AndroidManifest.xml")
    r = os.path.join(d, "R.txt")
    if not (os.path.exists(mf) and os.path.exists(r)):
        continue
    m = re.search(r'package="([^"]+)"', open(mf, encoding="utf-8").read())
    if not m or m.group(1) == APP:
        continue
    keys = pkgs.setdefault(m.group(1), set())
    for line in open(r):
        parts = line.split(" ")
        if len(parts) >= 3:
            keys.add((parts[1], parts[2]))
gen = os.path.join(B, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
for pkg, keys in pkgs.items():
    if not keys:
        continue
    types = {}
    for k in sorted(keys):
        if k == ("styleable", "ColorStateListItem_android_lStar"):
            final[k] = final[("styleable", "ColorStateListItem_lStar")]
        if k in final:
            types.setdefault(k[0], []).append(k[1])
    out = ["package %s;\n\npublic final class R {" % pkg]
    for typ, names in sorted(types.items()):
        out.append("  public static final class %s {" % typ)
        for n in names:
            kind, val = final[(typ, n)]
            out.append("    public static %s %s = %s;" % (kind, n, val.replace(" }", "}").replace("{ ", "{")))
        out.append("  }")
    out.append("}\n")
    path = os.path.join(gen, pkg.replace(".", "/"))
    os.makedirs(path, exist_ok=True)
    open(os.path.join(path, "R.java"), "w").write("\n".join(out))

# 4. Robolectric's test_config.properties
tc = os.path.join(B, "test-classes", "com", "android", "tools")  # where Robolectric looks
os.makedirs(tc, exist_ok=True)
open(os.path.join(tc, "test_config.properties"), "w").write(
    "android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n" % (apk, manifest, assets))
print("link_res: linked %s (%d AARs, %d library R classes)" % (apk, len(aars), len(pkgs)))
