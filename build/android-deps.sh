#!/usr/bin/env bash
# Installs what the build needs beyond Maven's own resolution: Debian's aapt and framework-res,
# and every Android library (aar) that Maven asks for as a jar, installed as its classes.jar.
set -e
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
REPO=$(mvn -B -q help:evaluate -Dexpression=settings.localRepository -DforceStdout | sed "s/\x1b\[[0-9;]*m//g")
for round in 1 2 3 4 5 6; do
  missing=$(mvn -B -q dependency:resolve -Dsilent 2>&1 | grep -oE "[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:jar:[A-Za-z0-9_.-]+" | grep -v "^com.download.allvideoshamel:" | sort -u || true)
  [ -z "$missing" ] && break
  for m in $missing; do
    IFS=: read -r g a t v <<<"$m"
    dir="$REPO/${g//.//}/$a/$v"
    [ -f "$dir/$a-$v.aar" ] || mvn -B -q dependency:get -Dartifact="$g:$a:$v:aar" -Dtransitive=false
    tmp=$(mktemp -d)
    unzip -q -o "$dir/$a-$v.aar" classes.jar -d "$tmp" 2>/dev/null || (cd "$tmp" && jar cf classes.jar -C "$tmp" .)
    cp "$dir/$a-$v.pom" "$tmp/pom.xml"
    mvn -B -q install:install-file -Dfile="$tmp/classes.jar" -DpomFile="$tmp/pom.xml" -Dpackaging=jar
    rm -rf "$tmp"
  done
done
mvn -B -q dependency:resolve
# Libraries published with a jar beside their aar still need the aar: its res/ goes into R (build/gen-r.sh).
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/deps-classpath.txt
for jar in $(tr ':' '\n' < target/deps-classpath.txt); do
  pom="${jar%.jar}.pom"
  if [ ! -f "${jar%.jar}.aar" ] && grep -q '<packaging>aar</packaging>' "$pom" 2>/dev/null; then
    IFS=/ read -r -a parts <<<"${jar#$REPO/}"
    n=${#parts[@]}
    g=$(IFS=.; echo "${parts[*]:0:n-3}")
    mvn -B -q dependency:get -Dartifact="$g:${parts[n-3]}:${parts[n-2]}:aar" -Dtransitive=false
  fi
done
