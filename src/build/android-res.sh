#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (after dependency:copy-dependencies put
# the AAR files in target/aars/{main,test}):
#  1. unzips every AAR, merges its classes.jar (and libs/*.jar) into target/classes
#     (test-scope AARs into target/test-classes), which puts them on javac's and
#     surefire's class paths;
#  2. runs Debian's aapt (v1) over src/main/res plus every AAR's res/ (as overlays),
#     linking against the API-29 framework-res.apk, to write
#       target/generated-sources/aapt/**/R.java  (app package + --extra-packages)
#       target/resources.ap_                      (binary resources Robolectric loads)
# Needs: apt-get install -y aapt android-framework-res
set -euo pipefail

basedir=$1
target=$2
jar="$3/bin/jar"   # $3 = Maven's java.home
framework=/usr/share/android-framework-res/framework-res.apk
# Packages whose R class is committed in src/main/java instead of generated
# (androidx.cardview: its ids are pinned by src/main/res/values/public.xml).
committed_r=" androidx.cardview "

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # $1 = zip file, $2 = dest dir (unzip is ~10x faster than one JVM per jar)
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2" && rm -f "$2/META-INF/MANIFEST.MF"
  else (cd "$2" && "$jar" xf "$1" && rm -f META-INF/MANIFEST.MF); fi
}

unpack() { # $1 = dir with *.aar, $2 = class output dir
  local aar name dir j
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$1/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      extract "$aar" "$dir"
    fi
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$2"; fi
    done
  done
}

unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

res_args=(-S "$basedir/src/main/res")
packages=()
for dir in "$target"/aars/main/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  # a library whose R.txt is not empty has code that reads its own R class
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case "$committed_r" in *" $pkg "*) continue ;; esac
    packages+=("$pkg")
  fi
done
gen="$target/generated-sources/aapt"
rm -rf "$gen"; mkdir -p "$gen"

# com.viewpagerindicator (an apklib for the old support library): its CirclePageIndicator and
# PageIndicator sources, pointed at androidx, are compiled with the app; its res goes to aapt.
vpi="$target/vpi"
rm -rf "$vpi"; mkdir -p "$vpi" "$gen/com/viewpagerindicator"
extract "$target/apklib/library-2.4.1.apklib" "$vpi"
for f in CirclePageIndicator PageIndicator; do
  sed -e 's/android\.support\.v4\.view\.ViewPager/androidx.viewpager.widget.ViewPager/' \
      -e 's/android\.support\.v4\.view\./androidx.core.view./' \
      "$vpi/src/com/viewpagerindicator/$f.java" > "$gen/com/viewpagerindicator/$f.java"
done
res_args+=(-S "$vpi/res")
packages+=(com.viewpagerindicator)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
cmd=(aapt package -f -m --auto-add-overlay --no-version-vectors
  -M "$basedir/src/main/AndroidManifest.xml"
  -I "$framework"
  "${res_args[@]}"
  --extra-packages "$extra"
  -J "$gen"
  --output-text-symbols "$target"
  -F "$target/resources.ap_")
echo "${cmd[*]}"
log="$target/aapt.log"
status=0
"${cmd[@]}" > "$log" 2>&1 || status=$?
cat "$log"
if grep -q 'First type is not attr' "$log"; then
  echo "aapt: every resource type needs a <public> pin in src/main/res/values/public.xml" >&2
  echo "      (aapt v1 wants type 0x01 to be attr or empty; the pins keep 0x01/0x02 empty)." >&2
  echo "      Add one <public type=\"NEWTYPE\" name=\"some_entry\" id=\"0x7fTT0000\"/> with an unused TT." >&2
fi
exit "$status"
