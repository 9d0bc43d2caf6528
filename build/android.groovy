// The Android part of the Maven build, run by gmavenplus before the compilers:
// 1. copies src/main/java, less the files that out-of-build.txt names, to target/build-src;
// 2. unpacks each AAR dependency and puts its classes.jar on the compile and test class paths;
// 3. runs Debian's aapt on the app's and the libraries' resources: R classes and the resource APK;
// 4. tells Robolectric where the manifest, resources and assets are.
import java.nio.file.*

def base = project.basedir.toPath()
def target = Paths.get(project.build.directory)
def props = project.properties

// 1. sources
def buildSrc = Paths.get(props['build.src'])
def listFile = session.userProperties['out.of.build'] ?: props['out.of.build']
Set<String> left = [] as Set
if (listFile != 'NONE' && Files.exists(Paths.get(listFile))) {
    Files.readAllLines(Paths.get(listFile)).each { if (it.trim() && !it.startsWith('#')) left << it.trim() }
}
// compiling everything (-Pall) still leaves out the files that the README names as left out
if (listFile == 'NONE') {
    def readme = new String(Files.readAllBytes(base.resolve('README.md')), 'UTF-8')
    // the cases taken out of a file leave the rest of that file in
    readme = readme.replaceAll(/(?s)\n- Cases of numbered dispatchers.*?(?=\n\n|\n- )/, '')
    Files.readAllLines(base.resolve('out-of-build.txt')).each { l ->
        def rel = l.trim(), name = rel.tokenize('/').last(), stem = name.replaceAll(/\.(kt|java)$/, '')
        if (rel && (readme.contains(rel) || readme.contains(rel - 'src/main/java/') || readme.contains('`' + name + '`')
                || (stem.contains('.') && (readme.contains(stem) || readme.contains(stem[0..-3] + '.2/' + stem[-2..-1])))
                || readme.contains('`' + (rel - 'src/main/java/' - name) + '*`'))) left << rel
    }
}
if (Files.exists(buildSrc)) buildSrc.toFile().deleteDir()
// classes of files that have left the build must not stay visible to the compilers
def classesDir = Paths.get(project.build.outputDirectory)
if (Files.exists(classesDir)) classesDir.toFile().deleteDir()
def javaRoot = base.resolve('src/main/java')
int copied = 0
Files.walk(javaRoot).filter { Files.isRegularFile(it) }.each { p ->
    def rel = base.relativize(p).toString().replace('\\', '/')
    if (rel in left) return
    def out = buildSrc.resolve(javaRoot.relativize(p))
    Files.createDirectories(out.parent)
    Files.copy(p, out)
    copied++
}
log.info("sources: ${copied} files in the build, ${left.size()} out of it")
def rSrc = Paths.get(props['r.src'])
project.addCompileSourceRoot(base.resolve('stubs').toString())
project.addCompileSourceRoot(rSrc.toString())

// 2. AARs
def aarDir = target.resolve('aars')
def resDirs = []
def packages = [] as LinkedHashSet
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = aarDir.resolve("${a.groupId}-${a.artifactId}-${a.version}")
    if (!Files.exists(dir.resolve('.done'))) {
        new java.util.zip.ZipFile(a.file).withCloseable { zip ->
            zip.entries().findAll { !it.directory }.each { e ->
                def out = dir.resolve(e.name)
                Files.createDirectories(out.parent)
                Files.copy(zip.getInputStream(e), out, StandardCopyOption.REPLACE_EXISTING)
            }
        }
        // aapt 1 knows no <id name=".."/> tag: write it as the <item type="id"> that it reads
        def values = dir.resolve('res/values/values.xml')
        if (Files.exists(values)) {
            def f = values.toFile()
            f.text = f.text.replaceAll(/<id name=/, '<item type="id" name=')
        }
        Files.createFile(dir.resolve('.done'))
    }
    def jar = dir.resolve('classes.jar')
    if (Files.exists(jar)) {
        a.file = jar.toFile()
        def handler = new org.apache.maven.artifact.handler.DefaultArtifactHandler('aar')
        handler.addedToClasspath = true
        handler.language = 'java'
        a.artifactHandler = handler
    }
    def res = dir.resolve('res')
    if (Files.exists(res) && Files.list(res).findAny().isPresent()) {
        resDirs << res
        def m = dir.resolve('AndroidManifest.xml').toFile().text =~ /package="([^"]+)"/
        if (m.find()) packages << m.group(1)
    }
}

// 3. aapt: R for the app, for the other R packages that the code imports, and for each library
def manifest = base.resolve('src/main/AndroidManifest.xml')
def appPackage = (manifest.toFile().text =~ /package="([^"]+)"/)[0][1]
packages.addAll(['com.weltetec.depthEditor.app', 'com.prilaren.feedback', 'com.prilaren.hotdl',
                 'com.prilaren.hotdl.gleffect', 'com.prilaren.crash', 'com.prilaren.vavcomposition',
                 'com.welnolix.pro.camera.cn', 'com.weltetec.moledetect'])
packages.remove(appPackage)
if (Files.exists(rSrc)) rSrc.toFile().deleteDir()
Files.createDirectories(rSrc)
def apk = target.resolve('resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.toString(), '-I', props['framework.res'],
           '-J', rSrc.toString(), '-F', apk.toString(), '--extra-packages', packages.join(':')]
def appRes = base.resolve('src/main/res')
if (Files.exists(appRes)) cmd += ['-S', appRes.toString()]
resDirs.each { cmd += ['-S', it.toString()] }
def assets = base.resolve('src/main/assets')
if (Files.exists(assets)) cmd += ['-A', assets.toString()]
// aapt 1 refuses an asset whose file name is not ASCII (the demo page's home/demo/demo风景.jpg):
// it skips those (its default ignore list plus their names) and they go into the APK after it
def wideAssets = Files.exists(assets) ? Files.walk(assets).iterator().findAll {
    Files.isRegularFile(it) && !(it.fileName.toString() ==~ /\p{ASCII}+/) } : []
if (wideAssets) cmd += ['--ignore-assets', (['!.svn', '!.git', '!.ds_store', '!*.scc', '.*', '<dir>_*', '!CVS',
        '!thumbs.db', '!picasa.ini', '!*~'] + wideAssets.collect { '!' + it.fileName }).join(':')]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(err, err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n${err}")
if (wideAssets) {
    def zip = java.nio.file.FileSystems.newFileSystem(apk, (ClassLoader) null)
    wideAssets.each {
        def entry = zip.getPath('assets/' + assets.relativize(it).toString())
        Files.createDirectories(entry.parent)
        Files.copy(it, entry, java.nio.file.StandardCopyOption.REPLACE_EXISTING)
    }
    zip.close()
}

// 4. Robolectric's configuration, on the test class path
def config = target.resolve('test-classes/com/android/tools/test_config.properties')
Files.createDirectories(config.parent)
config.toFile().text = """android_merged_manifest=${manifest}
android_resource_apk=${apk}
android_merged_assets=${assets}
android_custom_package=${appPackage}
"""
