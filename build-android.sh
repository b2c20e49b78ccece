#!/bin/bash
# Run by Maven at generate-resources: puts the androidx AARs' classes on the class path, makes their
# R classes from each R.txt, packages the app's resources with aapt and tells Robolectric where they are.
set -e
cd "$(dirname "$0")/target"
rm -rf aar-x r-src && mkdir -p aar-x r-src classes test-classes
i=0
for dir in aar aar-test; do
  out=classes; [ $dir = aar-test ] && out=test-classes
  for aar in $dir/*.aar; do
    [ -e "$aar" ] || continue
    x=aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d $out
    [ -s "$x/R.txt" ] || continue
    pkg=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    mkdir -p "r-src/${pkg//.//}"
    # Plain ids are numbered anew, unique across the AARs; styleable arrays and indexes stay as given.
    awk -v pkg="$pkg" -v base=$((0x7f200000 + i * 0x10000)) '
      { t = $2; if (!(t in body)) order[n++] = t
        if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); body[t] = body[t] "    public static final int[] " $3 " = " v ";\n" }
        else { v = (t == "styleable") ? $4 : sprintf("0x%08x", base + k++); body[t] = body[t] "    public static final int " $3 " = " v ";\n" } }
      END { print "package " pkg ";\npublic final class R {"
            for (j = 0; j < n; j++) print "  public static final class " order[j] " {\n" body[order[j]] "  }"
            print "}" }' "$x/R.txt" > "r-src/${pkg//.//}/R.java"
    i=$((i + 1))
  done
done
find r-src -name R.java > r-src/list
[ -s r-src/list ] && javac -nowarn -d classes @r-src/list
aapt package -f -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
mkdir -p test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$(cd .. && pwd)/src/main/AndroidManifest.xml" "$(pwd)/resources.ap_" > test-classes/com/android/tools/test_config.properties
