#!/usr/bin/env python3
"""Build steps that Maven runs before compiling (see pom.xml, antrun in generate-sources).

  sources  copies the files that parts/*.txt name (globs under src/main/java) to target/selected-src
  aars     unpacks each AAR that Maven copied, puts its jars in target/classes (or test-classes)
  res      prepares the resources and runs Debian's aapt: R for the app and each library package,
           target/android/resources.ap_ for Robolectric

Resource ids keep the values that the holder classes of the first commit give (ViewIds, LayoutRes,
StringIds, DrawableIds, ...): a <public> entry pins every resource that res/ (or a library) defines
and a holder names, by the type byte of the holder's value (0x7fTTnnnn).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
JAVA = os.path.join(BASE, "src", "main", "java")
# Debian's aapt (v1) makes attr the first type (0x01) whatever is pinned, so the holders' anim (0x01)
# and attr (0x04) values cannot be kept: those two types are left to aapt.
TYPES = {0x03: "array", 0x05: "bool", 0x06: "color", 0x07: "dimen",
         0x08: "drawable", 0x09: "font", 0x0a: "fraction", 0x0b: "id", 0x0c: "integer",
         0x0e: "layout", 0x10: "menu", 0x11: "mipmap", 0x14: "raw", 0x15: "string", 0x16: "style"}
FRAMEWORK_RES = os.environ.get("FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK_RES], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+)", dump))


def old_aapt(text, macros, known):
    """Library resources in forms that aapt v1 reads: no attributes newer than Android 10, no <id>
    tags, macros or percent dimens, no formats given again for the framework's own attributes."""
    newer = lambda m: "" if m.group(1) not in known else m.group(0)
    text = re.sub(r'\s(?:android|app):lStar="[^"]*"', "", text)
    text = re.sub(r'\sandroid:(\w+)="[^"]*"', newer, text)
    text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', newer, text)
    text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>', newer, text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    return re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)


def sources():
    out = os.path.join(TARGET, "selected-src")
    shutil.rmtree(out, ignore_errors=True)
    count = 0
    for part in sorted(glob.glob(os.path.join(BASE, "parts", "*.txt"))):
        for line in open(part):
            line = line.split("#", 1)[0].strip()
            if not line:
                continue
            found = glob.glob(os.path.join(JAVA, line), recursive=True)
            if not found:
                sys.exit(f"{os.path.basename(part)}: nothing matches {line}")
            for path in found:
                if os.path.isfile(path) and path.endswith((".java", ".kt")):
                    dest = os.path.join(out, os.path.relpath(path, JAVA))
                    if not os.path.exists(dest):
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        shutil.copy2(path, dest)
                        count += 1
    print(f"sources: {count} files of src/main/java in the build")


def aars(kind, classes):
    unpacked = os.path.join(TARGET, "aars-" + kind)
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(TARGET, "aar-files", kind, "*.aar"))):
        dest = os.path.join(unpacked, os.path.basename(aar)[:-4])
        stamp = os.path.join(dest, ".unpacked")
        if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
            continue
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for name in z.namelist():
                        # Kotlin finds top-level functions (isVisible, enableEdgeToEdge, ...) through *.kotlin_module.
                        if (not name.startswith("META-INF/") or name.endswith(".kotlin_module")) and not name.endswith("/"):
                            z.extract(name, classes)
        open(stamp, "w").close()


def holders():
    """name -> value for each (type, name) that a holder class of the first commit gives."""
    pins = {}
    field = re.compile(r"public\s+static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;")
    for root, _, files in os.walk(JAVA):
        for f in files:
            if f.endswith(".java"):
                text = open(os.path.join(root, f), encoding="utf-8", errors="replace").read()
                for name, value in field.findall(text):
                    value = int(value, 0)
                    if value >> 24 == 0x7f and (value >> 16) & 0xff in TYPES:
                        pins[(TYPES[(value >> 16) & 0xff], name)] = value
    return pins


def defined(resdir):
    """(type, name) of each resource a res folder defines, and the id names its files use."""
    found, ids = set(), set()
    for sub in sorted(os.listdir(resdir)):
        folder = os.path.join(resdir, sub)
        if not os.path.isdir(folder):
            continue
        typ = sub.split("-")[0]
        for f in os.listdir(folder):
            path = os.path.join(folder, f)
            if typ == "values":
                text = open(path, encoding="utf-8", errors="replace").read()
                text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
                for tag, attrs in re.findall(r"<([\w-]+)\s([^>]*?)/?>", text):
                    m = re.search(r'\bname="([^"]+)"', attrs)
                    if not m or tag in ("public", "skip", "eat-comment", "enum", "flag"):
                        continue
                    if tag == "item":
                        t = re.search(r'\btype="([^"]+)"', attrs)
                        if not t:
                            continue
                        tag = t.group(1)
                    tag = {"string-array": "array", "integer-array": "array", "declare-styleable": "styleable"}.get(tag, tag)
                    if tag == "attr" and "format" not in attrs and ":" in m.group(1):
                        continue
                    found.add((tag, m.group(1)))
            else:
                found.add((typ, f.split(".")[0]))
                if f.endswith(".xml"):
                    text = open(path, encoding="utf-8", errors="replace").read()
                    ids.update(re.findall(r'"@\+?id/([\w.]+)"', text))
    return found, ids


def res():
    pkg = "com.ixsavo.control.universal.forall.tv"
    app_res = os.path.join(TARGET, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(os.path.join(BASE, "src", "main", "res"), app_res)
    lib_dirs, packages, known = [], [], framework_attrs()
    for dest in sorted(glob.glob(os.path.join(TARGET, "aars-main", "*"))):
        manifest = os.path.join(dest, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m and m.group(1) not in packages and m.group(1) != pkg:
                packages.append(m.group(1))
        src = os.path.join(dest, "res")
        if not os.path.isdir(src) or not os.listdir(src):
            continue
        out = os.path.join(TARGET, "aar-res", os.path.basename(dest))
        shutil.rmtree(out, ignore_errors=True)
        for sub in os.listdir(src):
            v = re.search(r"-v(\d+)$", sub)
            if v and int(v.group(1)) > 29:
                continue  # folders for Android 11 and newer: Debian's aapt knows Android 10 only
            shutil.copytree(os.path.join(src, sub), os.path.join(out, sub))
        paths = glob.glob(os.path.join(out, "*", "*.xml"))
        macros = {}
        for path in paths:
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()))
        for path in paths:
            text = open(path, encoding="utf-8").read()
            new = old_aapt(text, macros, known)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)
        lib_dirs.append(out)

    pins = holders()
    entries, ids = set(), set()
    for d in [app_res] + lib_dirs:
        found, used = defined(d)
        entries |= found
        ids |= used
    # aapt v1 wants each id defined before a layout refers to it (@id/x ahead of its @+id/x).
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    lines += [f'    <item type="id" name="{i}"/>' for i in sorted(ids - {n for t, n in entries if t == "id"})]
    entries |= {("id", i) for i in ids}
    for typ, name in sorted(entries):
        key = (typ, name.replace(".", "_"))  # R names Theme.Dialog Theme_Dialog
        if key in pins:
            lines.append(f'    <public type="{typ}" name="{name}" id="0x{pins[key]:08x}"/>')
    lines.append("</resources>")
    os.makedirs(os.path.join(app_res, "values"), exist_ok=True)
    open(os.path.join(app_res, "values", "zz_pinned_ids.xml"), "w").write("\n".join(lines) + "\n")

    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(os.path.join(TARGET, "android"), exist_ok=True)
    cmd = [os.environ.get("AAPT", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
           "-J", gen, "-M", os.path.join(BASE, "src", "main", "AndroidManifest.xml"), "-S", app_res]
    for d in lib_dirs:
        cmd += ["-S", d]
    assets = os.path.join(BASE, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(packages), "-I",
            FRAMEWORK_RES,
            "-F", os.path.join(TARGET, "android", "resources.ap_")]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        print(result.stdout + result.stderr)
        sys.exit("aapt failed")
    # android:lStar (Android 12) is unknown to aapt v1, so R lacks ColorStateListItem_android_lStar,
    # which androidx.core reads on SDK 31+ when it inflates a colour state list: it gets the index
    # of the app:lStar item of the same styleable.
    for folder, _, files in os.walk(gen):
        for name in files:
            path = os.path.join(folder, name)
            text = open(path).read()
            if "ColorStateListItem_lStar" in text and "ColorStateListItem_android_lStar" not in text:
                text = re.sub(r"(public static final int ColorStateListItem_lStar\s*=\s*(\d+);)",
                              r"\1 public static final int ColorStateListItem_android_lStar=\2;", text)
                open(path, "w").write(text)
    print(f"res: {sum(1 for l in lines if '<public' in l)} resources pinned, {len(lib_dirs)} library res folders")


if __name__ == "__main__":
    for step in sys.argv[1:]:
        if step == "sources":
            sources()
        elif step == "aars":
            aars("main", os.path.join(TARGET, "classes"))
            aars("test", os.path.join(TARGET, "test-classes"))
        elif step == "res":
            res()
        else:
            sys.exit("unknown step " + step)
