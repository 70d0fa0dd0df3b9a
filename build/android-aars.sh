#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin
# has copied every AAR to target/aar-files/<groupId>.<artifactId>.aar. It:
#  0. unzips each AAR to target/aars/<groupId>.<artifactId>/ and its classes.jar into target/classes,
#  1. rewrites the AARs' aapt2-era resources into what aapt v1 accepts,
#  2. runs Debian's aapt (v1) on src/main/res + every AAR's res/ -> R.java for the app and for each
#     library package, and target/resources.ap_ (binary resources and src/main/assets for Robolectric),
#  3. writes com/android/tools/test_config.properties, which Robolectric reads to find them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; A=$T/aars
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# 0. unzip the AARs that changed; their classes.jar (+ libs/*.jar) go into target/classes
#    (Maven puts no AAR on a class path; target/classes is on every compile and test class path)
mkdir -p $A $T/classes
[ -f $T/classes/.aar-classes ] || rm -rf $A/*      # target/classes was cleaned: redo all
fresh=0
for f in $T/aar-files/*.aar; do
  d=$A/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; unzip -qo "$f" -d "$d"; fresh=1
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  fi
done
touch $T/classes/.aar-classes

# 1. AAR resources are compiled by aapt2; rewrite what aapt v1 rejects (once per fresh unzip)
if [ $fresh = 1 ] || [ ! -f $A/.res-fixed ]; then
  # framework-res.apk is API 29: drop resource folders for API 30+ (they use newer android: attrs)
  find $A/*/res -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
  # android: attributes that framework-res (API 29) defines; others are dropped from styleables/styles
  aapt dump resources "$FW" | sed -n 's|.*spec resource 0x0101.... android:attr/\([A-Za-z0-9_]*\).*|\1|p' > $T/fw-attrs.txt
  find $A/*/res -name '*.xml' -print0 | FWATTRS=$T/fw-attrs.txt A=$A perl -e '
    my (%m, %txt, %fw, %new);
    { local $/ = "\0"; @ARGV = <STDIN>; chomp @ARGV; }   # all files in one process (macros span files)
    open my $a, "<", $ENV{FWATTRS} or die; chomp(my @fw = <$a>); @fw{@fw} = ();
    for my $f (@ARGV) { local $/; open my $h, "<", $f or die; $txt{$f} = <$h>;
      $m{$1} = $2 while $txt{$f} =~ m{<macro name="([^"]+)">([^<]*)</macro>}g;
      $new{$1} = 1 while $txt{$f} =~ m{<attr name="androidX_(\w+)"}g; }   # from an earlier run
    for my $f (@ARGV) { $_ = $txt{$f}; my $o = $_;
      s{[ \t]*<macro name="[^"]+">[^<]*</macro>\n?}{}g;              # aapt2 macros: inline them
      s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge;
      s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;       # <id/> is aapt2 only
      s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g; # no format on android: attrs
      s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g; # fraction dimens
      # styleable entries for android: attrs newer than API 29 become app attrs "androidX_<name>", so that
      # R.styleable.<S>_android_<name> still exists (renamed back after aapt; it then reads nothing)
      s{<attr name="android:(\w+)"[^>]*/>}{exists $fw{$1} ? $& : ($new{$1} = 1, "<attr name=\"androidX_$1\"/>")[1]}ge;
      s{[ \t]*<item name="android:(\w+)">[^<]*</item>\n?}{exists $fw{$1} ? $& : ""}ge;
      s{"\@id/}{"\@+id/}g unless $f =~ m{/values[^/]*/};               # forward @id/ refs in layouts
      if ($_ ne $o) { open my $h, ">", $f or die; print $h $_; } }
    mkdir "$ENV{A}/zz-android-compat"; mkdir "$ENV{A}/zz-android-compat/res"; mkdir "$ENV{A}/zz-android-compat/res/values";
    open my $h, ">", "$ENV{A}/zz-android-compat/res/values/values.xml" or die;
    print $h "<resources>\n", (map { "  <attr name=\"androidX_$_\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n" } sort keys %new), "</resources>\n";'
  touch $A/.res-fixed
fi

# 2. resources. App res first: aapt v1 gives the first -S the priority.
RES=(-S src/main/res)
for d in $A/*/; do [ -d "$d/res" ] && RES+=(-S "$d/res"); done
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FW" "${RES[@]}" -A src/main/assets \
  -J $T/generated-sources/r --output-text-symbols $T -F $T/resources.ap_
find $T/generated-sources/r -name R.java -exec sed -i 's/_androidX_/_android_/' {} +
sed -i 's/_androidX_/_android_/' $T/R.txt

# 2b. an R class for each AAR that has resources (its R.txt lists its names, AGP-style), with the app's ids
for d in $A/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # this R is checked in under src/main/java (ids pinned in public.xml)
  [ -f src/main/java/${pkg//.//}/R.java ] && continue
  out=$T/generated-sources/r/${pkg//.//}/R.java; mkdir -p "$(dirname "$out")"
  perl -e '
    my ($app, $lib, $pkg) = @ARGV; my (%v, %cls);
    open my $h, "<", $app or die; while (<$h>) { $v{"$2 $3"} = $4 if /^(int\[\]|int) (\w+) (\w+) (.*)$/ }
    open $h, "<", $lib or die;
    while (<$h>) { next unless /^(int\[\]|int) (\w+) (\w+) /; my ($t, $c, $n) = ($1, $2, $3);
      my $val = $v{"$c $n"} // ($t eq "int" ? "0" : "{}");   # 0: only in dropped -v30+ folders
      push @{$cls{$c}}, "    public static final $t $n = $val;\n"; }
    print "package $pkg;\n\npublic final class R {\n  private R() {}\n";
    for my $c (sort keys %cls) { print "  public static final class $c {\n    private $c() {}\n", @{$cls{$c}}, "  }\n" }
    print "}\n";' $T/R.txt "$d/R.txt" "$pkg" > "$out"
done

# 3. Robolectric "build system API" config (as AGP writes it)
mkdir -p $T/test-classes/com/android/tools
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$B/$T/resources.ap_
PROPS
