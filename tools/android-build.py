#!/usr/bin/env python3
"""The Android steps of the Maven build (pom.xml runs them; see README.md).

  resources ROOT PACKAGE EXTRA_PACKAGES
      Unpacks the AARs named in target/classpath-*.txt: their classes go into target/classes
      (test-only AARs into target/test-classes), their res is merged by Debian's aapt with
      src/main/res into R.java (the app's package and EXTRA_PACKAGES) and target/resources.ap_,
      which Robolectric reads through com/android/tools/test_config.properties.
  compile ROOT main|test
      Kotlin (K2JVMCompiler of kotlin-compiler-embeddable with the Compose, serialization and
      parcelize plugins) and then javac over src/main/java and stubs/ (or src/test/java), leaving out the
      files that pom.xml's property left.out lists (paths under src/main/java).
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

OPT_IN = ['kotlin.RequiresOptIn', 'androidx.compose.material3.ExperimentalMaterial3Api',
          'androidx.compose.material.ExperimentalMaterialApi', 'androidx.compose.foundation.ExperimentalFoundationApi',
          'androidx.compose.foundation.layout.ExperimentalLayoutApi', 'androidx.compose.ui.ExperimentalComposeUiApi',
          'androidx.compose.animation.ExperimentalAnimationApi', 'kotlinx.coroutines.ExperimentalCoroutinesApi',
          'kotlinx.coroutines.DelicateCoroutinesApi', 'kotlinx.coroutines.FlowPreview',
          'kotlinx.serialization.ExperimentalSerializationApi', 'kotlinx.serialization.InternalSerializationApi',
          'com.google.accompanist.permissions.ExperimentalPermissionsApi', 'androidx.paging.ExperimentalPagingApi',
          'androidx.compose.ui.text.ExperimentalTextApi']


def read_cp(root, scope):
    with open(os.path.join(root, 'target', f'classpath-{scope}.txt')) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unzip_classes(zf, member, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(zf.read(member))) as jar:
        for n in jar.namelist():
            if n.endswith('.class') and not n.startswith('META-INF/'):
                jar.extract(n, dest)
            elif n.startswith('META-INF/') and n.endswith(('.kotlin_module', '.version')):
                jar.extract(n, dest)


def fix_res(res_dir, known_attrs):
    """aapt 1 takes neither aapt2's <id name=".."/>, <macro> and forward @id references, nor
    android: attributes newer than its framework."""
    for d in glob.glob(os.path.join(res_dir, '*-v[3-9][0-9]')):
        shutil.rmtree(d)  # API 30 and later: the framework that aapt links against is API 29
    paths = glob.glob(os.path.join(res_dir, '**', '*.xml'), recursive=True)
    macros = {}
    for path in paths:
        with open(path, encoding='utf-8') as f:
            macros.update(re.findall(r'<macro name="(\w+)">([^<]*)</macro>', f.read()))
    for path in paths:
        with open(path, encoding='utf-8') as f:
            s = f.read()
        t = re.sub(r'<id name=', '<item type="id" name=', s)
        t = re.sub(r'<macro [^>]*>[^<]*</macro>|<macro [^>]*/>', '', t)
        for _ in range(3):
            t = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        if '/layout' in path:
            t = t.replace('"@id/', '"@+id/')
        t = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                   lambda m: m.group(0) if m.group(1) in known_attrs else '', t)
        t = re.sub(r'<attr (format="[^"]*" )?name="android:(\w+)"( format="[^"]*")?\s*/>',
                   lambda m: f'<attr name="android:{m.group(2)}"/>' if m.group(2) in known_attrs else '', t)
        t = re.sub(r'\s(android:(\w+))="[^"]*"', lambda m: m.group(0) if m.group(2) in known_attrs else '', t)
        if t != s:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(t)


# android: attributes of the AARs' styleables that aapt 1 (API 29) drops but that the AARs' classes
# read (androidx.core's ColorStateListInflaterCompat): put them back into the generated R classes
# with their framework ids, so that Robolectric (SDK 35) resolves them.
NEWER_STYLEABLE_ATTRS = {'ColorStateListItem': {'lStar': 0x01010647}}


def restore_styleable_attrs(gen):
    for path in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        with open(path, encoding='utf-8') as f:
            s = f.read()
        for styleable, attrs in NEWER_STYLEABLE_ATTRS.items():
            m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % styleable, s)
            if not m:
                continue
            ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
            names = {int(i): n for n, i in re.findall(r'public static final int (%s_\w+) = (\d+);' % styleable, s)}
            entries = [(ids[i], names.get(i)) for i in range(len(ids))]
            entries += [(attr_id, '%s_android_%s' % (styleable, a)) for a, attr_id in attrs.items()
                        if '%s_android_%s' % (styleable, a) not in names.values()]
            entries.sort()
            s = s.replace(m.group(0), 'public static final int[] %s = {%s};' % (
                styleable, ', '.join('0x%08x' % i for i, _ in entries)))
            s = re.sub(r'\s*public static final int %s_\w+ = \d+;' % styleable, '', s)
            consts = ''.join('\n        public static final int %s = %d;' % (n, i) for i, (_, n) in enumerate(entries) if n)
            s = s.replace('public static final int[] %s = {' % styleable, consts.lstrip() + '\n        public static final int[] %s = {' % styleable, 1)
        with open(path, 'w', encoding='utf-8') as f:
            f.write(s)


def resources(root, package, extra):
    target = os.path.join(root, 'target')
    framework = '/usr/share/android-framework-res/framework-res.apk'
    dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
    known = set(re.findall(r'android:attr/(\w+)', dump))
    compile_cp, test_cp = read_cp(root, 'compile'), read_cp(root, 'test')
    res_dirs, packages = [], set(p for p in extra.split(':') if p)
    aar_root = os.path.join(target, 'aar')
    for aar in [p for p in test_cp if p.endswith('.aar')]:
        dest = os.path.join(aar_root, os.path.basename(aar)[:-4])
        classes = os.path.join(target, 'classes' if aar in compile_cp else 'test-classes')
        with zipfile.ZipFile(aar) as z:
            if not os.path.isdir(dest):
                for n in z.namelist():
                    if n.startswith('res/') or n == 'AndroidManifest.xml':
                        z.extract(n, dest)
                if os.path.isdir(os.path.join(dest, 'res')):
                    fix_res(os.path.join(dest, 'res'), known)
            for n in z.namelist():
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    unzip_classes(z, n, classes)
        with open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8') as f:
            m = re.search(r'package="([^"]+)"', f.read())
        if os.path.isdir(os.path.join(dest, 'res')) and m and aar in compile_cp:
            res_dirs.append(os.path.join(dest, 'res'))
            packages.add(m.group(1))
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(root, 'src/main/AndroidManifest.xml'),
           '-I', framework, '-S', os.path.join(root, 'src/main/res')]
    for r in res_dirs:
        cmd += ['-S', r]
    assets = os.path.join(root, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    packages.discard(package)
    cmd += ['--extra-packages', ':'.join(sorted(packages)), '-J', gen, '-F', os.path.join(target, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    restore_styleable_attrs(gen)
    cfg = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={os.path.join(target, "resources.ap_")}\nandroid_custom_package={package}\n')


def left_out(root):
    with open(os.path.join(root, 'pom.xml'), encoding='utf-8') as f:
        return re.search(r'<left.out>(.*?)</left.out>', f.read(), re.S).group(1).split()


def compile_(root, scope):
    target = os.path.join(root, 'target')
    kotlinc = sorted(glob.glob(os.path.join(target, 'kotlinc', '*.jar')))
    plugins = [p for p in kotlinc if re.search(r'(compose-compiler|serialization-compiler|parcelize-compiler)', p)]
    compiler = [p for p in kotlinc if p not in plugins]
    src = os.path.join(root, 'src', scope, 'java')
    left = set(os.path.join(src, p) for p in left_out(root))
    sources = sorted(p for p in glob.glob(os.path.join(src, '**', '*.*'), recursive=True)
                     if p.endswith(('.kt', '.java')) and p not in left)
    if scope == 'main':
        for extra in (os.path.join(root, 'stubs'), os.path.join(target, 'generated-sources', 'r')):
            sources += sorted(p for p in glob.glob(os.path.join(extra, '**', '*.*'), recursive=True) if p.endswith(('.kt', '.java')))
        out = os.path.join(target, 'classes')
        cp = [out] + [p for p in read_cp(root, 'compile') if p.endswith('.jar')]
    else:
        out = os.path.join(target, 'test-classes')
        cp = [out, os.path.join(target, 'classes')] + [p for p in read_cp(root, 'test') if p.endswith('.jar')]
    stamp = os.path.join(target, f'{scope}-compiled.stamp')
    digest = hashlib.sha256()
    for p in sources:
        with open(p, 'rb') as f:
            digest.update(p.encode() + f.read())
    main_stamp = os.path.join(target, 'main-compiled.stamp')
    if scope == 'test' and os.path.exists(main_stamp):
        digest.update(open(main_stamp, 'rb').read())  # tests inline the main R ids: recompile them with main
    digest = digest.hexdigest()
    if os.path.exists(stamp) and open(stamp).read() == digest:
        print(f'{scope}: up to date')
        return
    if os.path.exists(stamp):
        os.remove(stamp)
    if not sources:
        return
    args = os.path.join(target, f'kotlinc-{scope}.args')
    with open(args, 'w') as f:
        opts = ['-d', out, '-classpath', os.pathsep.join(cp), '-jvm-target', '17', '-no-stdlib', '-no-reflect',
                '-nowarn', '-Xjvm-default=all', '-Xno-call-assertions', '-Xno-param-assertions']
        if scope == 'test':
            opts.append('-Xfriend-paths=' + os.path.join(target, 'classes'))  # tests see internal members, as under Gradle
        opts += [f'-Xplugin={p}' for p in plugins] + [f'-opt-in={o}' for o in OPT_IN]
        f.write('\n'.join(f'"{o}"' for o in opts + sources))
    kt = [p for p in sources if p.endswith('.kt')]
    if kt:
        r = subprocess.run(['java', '-Xmx6g', '-Xss4m', '-cp', os.pathsep.join(compiler),
                            'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + args])
        if r.returncode:
            sys.exit(r.returncode)
    java = [p for p in sources if p.endswith('.java')]
    if java:
        jargs = os.path.join(target, f'javac-{scope}.args')
        with open(jargs, 'w') as f:
            f.write('\n'.join(f'"{o}"' for o in ['-d', out, '-classpath', os.pathsep.join(cp),
                                                  '-nowarn', '-encoding', 'UTF-8', '-proc:none', '--release', '17',
                                                  '-Xmaxerrs', '10000'] + java))
        r = subprocess.run(['javac', '@' + jargs])
        if r.returncode:
            sys.exit(r.returncode)
    with open(stamp, 'w') as f:
        f.write(digest)


if __name__ == '__main__':
    if sys.argv[1] == 'resources':
        resources(sys.argv[2], sys.argv[3], sys.argv[4] if len(sys.argv) > 4 else '')
    else:
        compile_(sys.argv[2], sys.argv[3])
