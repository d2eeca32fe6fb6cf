#!/usr/bin/env python3
"""Does for Maven what Android's Gradle plugin does before javac: unpacks the AARs, compiles the
resources with Debian's aapt (v1) into R classes and the resource package Robolectric reads.

usage: prepare_android.py PACKAGE ANDROID_ALL_JAR [EXCLUDED_PATH ...]
Reads target/android/aars.txt (maven-dependency-plugin build-classpath of the AARs), writes
target/app-src (src/main/java and stubs/ less the excluded paths, plus R.java files),
target/classes (the AARs' classes, stubs' data files), target/android (merged manifest,
resources.ap_) and Robolectric's test_config.properties."""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

pkg, android_all, excluded = sys.argv[1], sys.argv[2], [os.path.normpath(p) for p in sys.argv[3:]]
T = 'target'
A = T + '/android'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
os.makedirs(A, exist_ok=True)


def is_excluded(path):
    return any(path == e or path.startswith(e + os.sep) for e in excluded)


# 1. Sources: src/main/java and stubs/, less the exclusion list. Non-source files of stubs/ are
#    classpath resources.
shutil.rmtree(T + '/app-src', ignore_errors=True)
for root in ('src/main/java', 'stubs'):
    for d, _, files in os.walk(root):
        for f in files:
            src = os.path.join(d, f)
            if is_excluded(src):
                continue
            if f.endswith(('.java', '.kt')):
                dst = os.path.join(T, 'app-src', os.path.relpath(src, root))
            else:
                dst = os.path.join(T, 'classes', os.path.relpath(src, root))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)

# 2. Resources, unless nothing they come from changed.
aars = [p for p in open(A + '/aars.txt').read().strip().split(os.pathsep) if p]
inputs = aars + [__file__, 'src/main/AndroidManifest.xml'] + sorted(glob.glob('src/main/res/**/*', recursive=True))
stamp = hashlib.sha1(repr([(p, os.path.getmtime(p)) for p in inputs if os.path.isfile(p)]).encode()).hexdigest()
if os.path.exists(A + '/stamp') and open(A + '/stamp').read() == stamp and os.path.exists(T + '/r'):
    shutil.copytree(T + '/r', T + '/app-src', dirs_exist_ok=True)
    sys.exit(0)


def sanitize_values(text):
    """AAPT2-only syntax in AAR values, written as aapt v1 reads it (same meaning)."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

    def styleable(m):
        return re.sub(r'<attr (?=[^>]*name="android:)([^>]*?)\s*format="[^"]*"', r'<attr \1', m.group(0))
    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


# 2a. Unpack the AARs: classes into target/classes, res/ (sanitized) into target/aars.
res_dirs, libs = [], []
for aar in aars:
    name = os.path.basename(aar)[:-4]
    out = T + '/aars/' + name
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [out + '/classes.jar'] + glob.glob(out + '/libs/*.jar'):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as j:
                j.extractall(T + '/classes', [n for n in j.namelist() if not n.startswith('META-INF/')])
    if os.path.isdir(out + '/res'):
        res_dirs.append(out + '/res')
    manifest = open(out + '/AndroidManifest.xml', encoding='utf-8').read()
    lib_pkg = re.search(r'package="([^"]+)"', manifest).group(1)
    if os.path.exists(out + '/R.txt'):
        libs.append((lib_pkg, out + '/R.txt', manifest))

xml = [f for d in res_dirs for f in glob.glob(d + '/**/*.xml', recursive=True)]
macros = {}
for f in xml:
    if '/values' in f:
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()))
for f in xml:
    text = open(f, encoding='utf-8').read()
    new = sanitize_values(text) if '/values' in f else text
    while '@macro/' in new:  # a macro stands for its value, which may be another macro
        new = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], new)
    if '/layout' in f:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)

# 2b. Manifest: the libraries' androidx.startup initializers join the app's InitializationProvider.
manifest = open('src/main/AndroidManifest.xml', encoding='utf-8').read()
startup = ''
for _, _, m in libs:
    p = re.search(r'<provider[^>]*androidx.startup.InitializationProvider.*?</provider>', m, re.S)
    if p:
        startup += ''.join('\n            ' + x for x in re.findall(r'<meta-data[^>]*/>', p.group(0)))
manifest = re.sub(r'(<provider[^>]*androidx.startup.InitializationProvider[^>]*>)', lambda m: m.group(1) + startup, manifest)
open(A + '/AndroidManifest.xml', 'w', encoding='utf-8').write(manifest.replace('${applicationId}', pkg))

# 2c. Debian's framework-res is API 29. The names API 30-35 added (the AARs use some) go into a
#     small package 'android' with their API 35 ids, given to aapt before it.
dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
api29 = set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+/\w+): flags=0x4', dump))
counts = {}
for entry, rtype in re.findall(r'spec resource 0x01[0-9a-f]{2}([0-9a-f]{4}) android:(\w+)/', dump):
    counts[rtype] = max(counts.get(rtype, 0), int(entry, 16) + 1)
types = ['attr', 'id', 'style', 'string', 'dimen', 'color', 'array', 'drawable', 'bool', 'integer']
javap = subprocess.run(['javap', '-constants', '-cp', android_all] + ['android.R$' + t for t in types],
                       capture_output=True, text=True).stdout
ext, public = [], []
rtype = None
for line in javap.splitlines():
    m = re.match(r'public final class android\.R\$(\w+)', line)
    if m:
        rtype = m.group(1)
    m = re.match(r'\s*public static final int (\w+) = (-?\d+);', line)
    if m and rtype and rtype + '/' + m.group(1) not in api29:
        name, rid = m.group(1), int(m.group(2)) & 0xffffffff
        value = {'attr': '', 'id': '', 'style': '', 'string': 'x', 'dimen': '0dp', 'color': '#ff000000',
                 'array': '', 'drawable': '#ff000000', 'bool': 'false', 'integer': '0'}[rtype]
        fmt = ' format="float"' if name == 'lStar' else ''
        if rtype == 'attr':
            ext.append(f'<attr name="{name}"{fmt}/>')
        elif rtype == 'style':
            ext.append(f'<style name="{name}"/>')
        elif rtype == 'array':
            ext.append(f'<array name="{name}"/>')
        else:
            ext.append(f'<item type="{rtype}" name="{name}">{value}</item>')
        public.append(f'<public type="{rtype}" name="{name}" id="0x{rid:08x}"/>')
# Bag types are padded to API 29's entry count: aapt reads the first package's count for them.
for rtype, tag in (('style', 'style'), ('array', 'array'), ('attr', 'attr')):
    ids = [int(x, 16) for x in re.findall(rf'type="{rtype}" name="\w+" id="0x(\w+)"', ''.join(public))]
    if ids:
        top = (ids[0] & 0xffff0000) + counts.get(rtype, 0) - 1
        if max(ids) < top:
            ext.append(f'<{tag} name="ext_pad_{rtype}"/>')
            public.append(f'<public type="{rtype}" name="ext_pad_{rtype}" id="0x{top:08x}"/>')
ext_dir = A + '/framework-ext'
shutil.rmtree(ext_dir, ignore_errors=True)
os.makedirs(ext_dir + '/res/values')
open(ext_dir + '/AndroidManifest.xml', 'w').write('<manifest package="android"/>\n')
open(ext_dir + '/res/values/values.xml', 'w').write('<resources>\n' + '\n'.join(ext) + '\n</resources>\n')
open(ext_dir + '/res/values/public.xml', 'w').write('<resources>\n' + '\n'.join(public) + '\n</resources>\n')
subprocess.run(['aapt', 'package', '-f', '-x', '-M', ext_dir + '/AndroidManifest.xml', '-S', ext_dir + '/res',
                '-F', A + '/framework-ext.apk'], check=True)

# 2d. aapt: the app's R and resources.ap_, then an R class of each AAR's own symbols.
shutil.rmtree(T + '/r', ignore_errors=True)
os.makedirs(T + '/r')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', A + '/AndroidManifest.xml',
       '-J', T + '/r', '-F', A + '/resources.ap_', '-S', 'src/main/res'] + \
      [x for d in res_dirs for x in ('-S', d)] + \
      ['-I', A + '/framework-ext.apk', '-I', FRAMEWORK, '--output-text-symbols', A]
if not os.path.isdir('src/main/res'):
    cmd.remove('src/main/res'), cmd.remove('-S')
subprocess.run(cmd, check=True)
symbols = {}
for line in open(A + '/R.txt'):
    kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
    symbols[(rtype, name)] = (kind, value)
for lib_pkg, rtxt, _ in libs:
    if lib_pkg == pkg:
        continue
    classes = {}
    for line in open(rtxt):
        _, rtype, name = line.split(' ', 3)[:3]
        if (rtype, name) in symbols:
            kind, value = symbols[(rtype, name)]
            java = 'int[]' if kind == 'int[]' else 'int'
            classes.setdefault(rtype, []).append(f'    public static {java} {name} = {value};')
    body = ''.join(f'  public static final class {t} {{\n' + '\n'.join(f) + '\n  }\n' for t, f in classes.items())
    os.makedirs(T + '/r/' + lib_pkg.replace('.', '/'), exist_ok=True)
    open(T + '/r/' + lib_pkg.replace('.', '/') + '/R.java', 'w').write(f'package {lib_pkg};\n\npublic final class R {{\n{body}}}\n')
shutil.copytree(T + '/r', T + '/app-src', dirs_exist_ok=True)

# 3. Robolectric finds the manifest and the resource package here, as Gradle's plugin writes it.
os.makedirs(T + '/test-classes/com/android/tools', exist_ok=True)
open(T + '/test-classes/com/android/tools/test_config.properties', 'w').write(
    f'android_merged_manifest={os.path.abspath(A)}/AndroidManifest.xml\n'
    f'android_resource_apk={os.path.abspath(A)}/resources.ap_\nandroid_custom_package={pkg}\n')
open(A + '/stamp', 'w').write(stamp)
