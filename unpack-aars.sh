#!/usr/bin/env bash
# Run by pom.xml: Maven puts no AAR on a class path, so this unpacks their classes (test-only ones
# into test-classes) and makes R with aapt. Glide and Fresco name their AARs without the aar type:
# their parts that the app loads, in glide-fresco.txt, come through a pom made here.
set -e
cd "$(dirname "$0")/target"
rm -rf aar extra && mkdir -p aar classes test-classes generated-sources/r
echo "<project><modelVersion>4.0.0</modelVersion><groupId>g</groupId><artifactId>a</artifactId><version>1</version><dependencies>$(sed 's#\(.*\):\(.*\):\(.*\):\(.*\)#<dependency><groupId>\1</groupId><artifactId>\2</artifactId><version>\3</version><type>\4</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>#' ../glide-fresco.txt)</dependencies></project>" > extra-pom.xml
mvn -q -B -f extra-pom.xml dependency:copy-dependencies -DoutputDirectory=extra
unzip -qo 'extra/*.jar' -d classes >/dev/null
res=() packages=()
for f in $(tr ':' ' ' < aars-test.txt) extra/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  out=test-classes
  [[ $f == extra/* ]] || grep -q "$f" aars.txt && out=classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out || true; done
  [ -s "$d/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  if [ -d "$d/res" ]; then
    res+=(-S "target/$d/res")
    sed -i 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g' "$d"/res/values/*.xml 2>/dev/null || true
  fi
done
cd ..
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" -J target/generated-sources/r -F target/resources.ap_
