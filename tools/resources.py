#!/usr/bin/env python3
"""Build step (called by pom.xml in generate-sources): unpacks the AARs that Maven copied to
target/aar-files, puts their classes on the class path (target/classes), and runs Debian's aapt
over src/main/res and the AARs' res/ to make the R classes and the resource package that
Robolectric loads (target/resources.ap_, named in test_config.properties)."""
import os, re, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1])
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack_aars():
    libs = []
    src = os.path.join(target, "aar-files")
    for name in sorted(os.listdir(src)):
        if not name.endswith(".aar"):
            continue
        aar = os.path.join(src, name)
        out = os.path.join(target, "aar", name[:-4])
        stamp = os.path.join(out, ".unpacked")
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in ["classes.jar"] + ["libs/" + j for j in sorted(os.listdir(os.path.join(out, "libs")))
                                           if j.endswith(".jar")] if os.path.isdir(os.path.join(out, "libs")) else ["classes.jar"]:
                path = os.path.join(out, jar)
                if os.path.exists(path):
                    with zipfile.ZipFile(path) as z:
                        z.extractall(os.path.join(target, "classes"))
            open(stamp, "w").close()
        libs.append(out)
    return libs


def package_of(manifest):
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


def fixed_res(lib):
    """Debian's aapt (Android 10) predates some forms that newer AARs use: <id> and <macro>
    tags in values, and an attribute named twice in one declare-styleable. Writes a copy of
    the library's res/ in forms it reads (target/res-fixed)."""
    src = os.path.join(lib, "res")
    out = os.path.join(target, "res-fixed", os.path.basename(lib))
    stamp = os.path.join(target, "res-fixed", os.path.basename(lib) + ".stamp")
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(os.path.join(lib, ".unpacked")):
        return out
    macros = {}
    for dirpath, _, files in os.walk(src):
        for name in files:
            if name.endswith(".xml") and os.path.basename(dirpath).startswith("values"):
                text = open(os.path.join(dirpath, name), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    def unmacro(text):
        for _ in range(5):
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        return text
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        version = re.search(r"-v(\d+)$", rel)
        if version and int(version.group(1)) > 29:
            continue  # the framework that aapt links against is Android 10 (API 29)
        os.makedirs(os.path.join(out, rel), exist_ok=True)
        for name in files:
            path = os.path.join(dirpath, name)
            dest = os.path.join(out, rel, name)
            if not name.endswith(".xml"):
                with open(path, "rb") as a, open(dest, "wb") as b:
                    b.write(a.read())
                continue
            text = unmacro(open(path, encoding="utf-8").read())
            text = text.replace('"@id/', '"@+id/')
            if os.path.basename(dirpath).startswith("values"):
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                for attr in NEWER_ANDROID_ATTRS:
                    text = text.replace('<attr name="android:%s"/>' % attr, '<attr name="android_%s_compat"/>' % attr)
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                def dedupe(m):
                    seen, lines = set(), []
                    for line in m.group(0).split("\n"):
                        a = re.search(r'<attr name="([^"]+)"\s*/>', line)
                        if a and a.group(1) in seen:
                            continue
                        if a:
                            seen.add(a.group(1))
                        lines.append(line)
                    return "\n".join(lines)
                text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)
            open(dest, "w", encoding="utf-8").write(text)
    open(stamp, "w").close()
    return out


# attributes newer than API 29 that library styleables name: declared locally, and the R fields
# renamed back to the names the library classes read (their values are never set below API 31)
NEWER_ANDROID_ATTRS = {"lStar": "float"}


def run_aapt(libs):
    # public.xml follows the resource classes' ids for the resources that exist
    subprocess.run([sys.executable, os.path.join(root, "tools", "public_ids.py")], check=True)
    gen = os.path.join(target, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    res_dirs, packages = [], []
    for lib in libs:
        res = os.path.join(lib, "res")
        pkg = package_of(os.path.join(lib, "AndroidManifest.xml"))
        if os.path.isdir(res) and os.listdir(res) and pkg and pkg not in packages:
            res_dirs.append(fixed_res(lib))
            packages.append(pkg)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(root, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(target, "resources.ap_"),
           "-S", os.path.join(root, "src/main/res")]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(os.path.join(root, "src/main/assets")):
        cmd += ["-A", os.path.join(root, "src/main/assets")]
    # the project's own packages that read an R of their own
    packages.append("com.obratec.ting.android.hybridview")
    cmd += ["--extra-packages", ":".join(packages)]
    compat = os.path.join(target, "res-fixed", "compat-attrs")
    os.makedirs(os.path.join(compat, "values"), exist_ok=True)
    with open(os.path.join(compat, "values", "attrs.xml"), "w") as f:
        f.write("<resources>\n%s</resources>\n" % "".join(
            '    <attr name="android_%s_compat" format="%s"/>\n' % a for a in NEWER_ANDROID_ATTRS.items()))
    cmd[cmd.index("--extra-packages"):cmd.index("--extra-packages")] = ["-S", compat]
    subprocess.run(cmd, check=True)
    # aapt v1 wants attr as the first type; public.xml gives attr 0x7f01 and anim 0x7f04, swapped back here
    subprocess.run([sys.executable, os.path.join(root, "tools", "swap_res_types.py"),
                    os.path.join(target, "resources.ap_"), gen], check=True)
    for dirpath, _, files in os.walk(gen):
        for name in files:
            path = os.path.join(dirpath, name)
            text = open(path, encoding="utf-8").read()
            fixed = re.sub(r"_android_(\w+)_compat\b", r"_android_\1", text)
            if fixed != text:
                open(path, "w", encoding="utf-8").write(fixed)


def test_config():
    out = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(root, "src/main/AndroidManifest.xml"))
        f.write("android_custom_package=com.calnonia.yuliyuli\n")


libs = unpack_aars()
run_aapt(libs)
test_config()
