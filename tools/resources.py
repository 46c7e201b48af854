#!/usr/bin/env python3
"""Builds the Android side of the project for Maven, with Debian's aapt2.

Usage: resources.py TARGET_DIR FRAMEWORK_RES_APK

- unpacks each AAR that Maven lists in TARGET_DIR/aars.txt; its classes go to TARGET_DIR/classes;
- compiles the libraries' res/ and src/main/res with aapt2, links them against framework-res
  (API 29) into TARGET_DIR/resources.ap_ and writes TARGET_DIR/R.txt;
- writes the app's R and each library package's R (from the library's own R.txt, with the final
  ids) under TARGET_DIR/src.
framework-res is API 29: folders qualified -v30 and up are dropped, <macro>s are inlined and
attributes newer than API 29 are left out.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

TARGET, FRAMEWORK = sys.argv[1], sys.argv[2]
APP_PACKAGE = "com.symelor.tasks"
NEWER_ATTRS = ("lStar",)  # android: attributes that API 29 does not know
QUALIFIER_V = re.compile(r"-v(\d+)$")


def run(*cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit(" ".join(cmd[:3]) + " failed:\n" + result.stdout + result.stderr)


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(TARGET, "aar", name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(os.path.join(TARGET, "classes"),
                                 [n for n in z.namelist()
                                  if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
    return out


def package_of(manifest):
    with open(manifest, encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def copy_res(src, dst, macros):
    """Copies a library's res/ without the folders newer than API 29 and without newer attributes."""
    for folder in sorted(os.listdir(src)):
        m = QUALIFIER_V.search(folder)
        if m and int(m.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for file in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, file)
            if not file.endswith(".xml"):
                shutil.copy(path, os.path.join(dst, folder, file))
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            for attr in NEWER_ATTRS:
                text = re.sub(r'\s*<attr name="android:%s"\s*/>' % attr, "", text)
                text = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % attr, "", text)
                text = re.sub(r'\s+android:%s="[^"]*"' % attr, "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            with open(os.path.join(dst, folder, file), "w", encoding="utf-8") as f:
                f.write(text)


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for folder in os.listdir(res):
            if not folder.startswith("values"):
                continue
            for file in os.listdir(os.path.join(res, folder)):
                with open(os.path.join(res, folder, file), encoding="utf-8") as f:
                    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                        macros[name] = value.strip()
    return macros


def read_symbols(path):
    """R.txt rows: (type, name) -> (java type, value)."""
    symbols = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            java_type, res_type, name, value = line.rstrip("\n").split(" ", 3)
            symbols[(res_type, name)] = (java_type, value)
    return symbols


def write_r(package, rows, final):
    types = {}
    for (res_type, name) in rows:
        value = final.get((res_type, name))
        if value is None and res_type == "styleable":
            # An index of an attribute left out (newer than API 29): read the same-named local one.
            value = final.get((res_type, re.sub(r"_android_", "_", name)))
        if value is None:
            value = rows[(res_type, name)][0], ("{ }" if rows[(res_type, name)][0] == "int[]" else "0")
        types.setdefault(res_type, []).append((name, value))
    out = ["package %s;" % package, "", "public final class R {"]
    for res_type in sorted(types):
        out.append("  public static final class %s {" % res_type)
        for name, (java_type, value) in types[res_type]:
            out.append("    public static final %s %s = %s;" % (java_type, name, value))
        out.append("  }")
    out.append("}")
    folder = os.path.join(TARGET, "src", *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write("\n".join(out) + "\n")


def main():
    with open(os.path.join(TARGET, "aars.txt"), encoding="utf-8") as f:
        aars = [a for a in f.read().strip().split(os.pathsep) if a]
    libraries = [unpack(aar) for aar in aars]
    with_res = [lib for lib in libraries
                if os.path.isdir(os.path.join(lib, "res")) and os.listdir(os.path.join(lib, "res"))]
    macros = collect_macros([os.path.join(lib, "res") for lib in with_res])
    compiled = os.path.join(TARGET, "res-compiled")
    os.makedirs(compiled, exist_ok=True)
    overlays = []
    for lib in with_res:
        zip_path = os.path.join(compiled, os.path.basename(lib) + ".zip")
        if not os.path.exists(zip_path):
            res = os.path.join(TARGET, "res-filtered", os.path.basename(lib))
            shutil.rmtree(res, ignore_errors=True)
            copy_res(os.path.join(lib, "res"), res, macros)
            run("aapt2", "compile", "--dir", res, "-o", zip_path)
        overlays.append(zip_path)
    app_zip = os.path.join(compiled, "app.zip")
    run("aapt2", "compile", "--dir", "src/main/res", "-o", app_zip)
    link = ["aapt2", "link", "-o", os.path.join(TARGET, "resources.ap_"), "-I", FRAMEWORK,
            "--manifest", "src/main/AndroidManifest.xml", "--auto-add-overlay",
            "--java", os.path.join(TARGET, "src"),
            "--output-text-symbols", os.path.join(TARGET, "R.txt"),
            # Resource ids that the code names by number keep those numbers.
            "--stable-ids", "tools/stable-ids.txt"]
    for overlay in overlays + [app_zip]:
        link += ["-R", overlay]
    run(*link)
    final = read_symbols(os.path.join(TARGET, "R.txt"))
    for lib in libraries:
        r_txt = os.path.join(lib, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            package = package_of(os.path.join(lib, "AndroidManifest.xml"))
            if package != APP_PACKAGE:
                write_r(package, read_symbols(r_txt), final)


main()
