#!/usr/bin/env bash
# Turns android-deps.txt (top-level Android dependencies, as build.gradle lists them)
# into two flat, fully pinned dependency lists:
#   android-libs/pom.xml       (+ aar-order.txt) every artifact the main code needs (AARs and jars)
#   android-test-libs/pom.xml  (+ aar-order.txt) what the tests need on top of that
#   pom.xml, block "android-lock": the jars' versions in dependencyManagement
# Why: Maven alone cannot resolve the Android graph:
#   * AndroidX POMs pin siblings with exact ranges ([2.8.3]) -> "Could not resolve version conflict"
#   * many POMs name AAR-only artifacts without <type>aar</type> -> Maven asks for a .jar that does not exist
#   * Maven takes the nearest version, Gradle (what the libraries were built for) the highest
#   * Kotlin-multiplatform roots (koin-core, kotlinx-coroutines-core, ...) are metadata-only jars
# This script asks Maven only for POMs (dependency:tree collects, it does not download jars or
# AARs), pins every artifact to the highest version seen (Gradle semantics), reads each POM's
# <packaging> to know AAR from jar, redirects multiplatform roots to their JVM/Android variant
# (from their Gradle .module file) and writes both lists in dependency order, each entry with
# <exclusions>*:*</exclusions> so that Maven does no transitive resolution of its own.
# Run it after editing android-deps.txt; commit what it writes. The build never runs it.
# Working files (probe poms, Maven trees, pins): target/android-lock/.
# Needs: bash, mvn, jq, unzip. Extra Maven flags via MVN_ARGS (e.g. -Dmaven.repo.local=...).
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
SPEC=${1:-$ROOT/android-deps.txt}
WORK=$ROOT/target/android-lock
MVN=${MVN:-mvn}
read -r -a MVN_ARGS <<<"${MVN_ARGS:-}"
DEP=org.apache.maven.plugins:maven-dependency-plugin:3.8.1
rm -rf "$WORK"; mkdir -p "$WORK"
log(){ echo "[lock] $*" >&2; }
mvnq(){ "$MVN" -B "${MVN_ARGS[@]}" "$@"; }

REPO=$(mvnq -q -f "$ROOT/pom.xml" -N org.apache.maven.plugins:maven-help-plugin:3.5.1:evaluate -Dexpression=settings.localRepository -DforceStdout 2>/dev/null | tail -1 | sed 's/\x1b\[[0-9;]*m//g')
[ -d "$REPO" ] || mkdir -p "$REPO"
log "local repository: $REPO"

# ---------- version helpers (Maven-like order: 1.3.0-rc01 < 1.3.0 < 1.3.2) ----------
maxver(){ sed -E 's/[][()]//g; s/,.*//' | grep . | sed -E 's/-(alpha|beta|rc|RC|M|dev|eap|SNAPSHOT)/~\1/' \
          | sort -V | tail -1 | sed 's/~/-/'; }

# ---------- spec ----------
grep -E '^(main|test) ' "$SPEC" | awk '{print $1" "$2}' > "$WORK/spec.txt"
grep -E '^force ' "$SPEC" | awk '{split($2,c,":"); print c[1]":"c[2]" "c[3]}' > "$WORK/force.txt" || true
grep -E '^redirect ' "$SPEC" | awk '{print $2" "$3}' > "$WORK/redirect.txt" || true
grep -E '^drop ' "$SPEC" | awk '{print $2}' > "$WORK/drop.txt" || true
grep -E '^align ' "$SPEC" | awk '{print $2}' > "$WORK/align.txt" || true

# apply redirects to G:A:V
redirect_ga(){ local ga=$1 to; to=$(awk -v k="$ga" '$1==k{print $2}' "$WORK/redirect.txt" | head -1); echo "${to:-$ga}"; }

# ---------- probe pom: declared deps + pins (for both types) ----------
write_probe(){ # $1 deps file (G:A:V per line), $2 pins file (G:A V), $3 out pom
  {
    echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
    echo '<groupId>lock.probe</groupId><artifactId>probe</artifactId><version>1</version><packaging>pom</packaging>'
    echo '<dependencyManagement><dependencies>'
    cat "$WORK/force.txt" "$2" | awk '!seen[$1]++ {print $1" "$2}' | while read -r ga v; do
      IFS=: read -r g a <<<"$ga"
      for t in jar aar; do
        echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type></dependency>"
      done
    done
    echo '</dependencies></dependencyManagement><dependencies>'
    # "drop" entries: excluded (with everything below them) from every declared dependency
    local excl; excl=$(awk -F: '{printf "<exclusion><groupId>%s</groupId><artifactId>%s</artifactId></exclusion>", $1, $2}' "$WORK/drop.txt")
    # a declared version beats dependencyManagement in Maven: apply force / pins (never lowering) here too
    while IFS=: read -r g a v; do
      local f p; f=$(awk -v k="$g:$a" '$1==k{print $2}' "$WORK/force.txt" | head -1)
      p=$(awk -v k="$g:$a" '$1==k{print $2}' "$2" | head -1)
      if [ -n "$f" ]; then v=$f; elif [ -n "$p" ]; then v=$(printf '%s\n%s\n' "$v" "$p" | maxver); fi
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><exclusions>$excl</exclusions></dependency>"
    done < "$1"
    echo '</dependencies></project>'
  } > "$3"
}

# tree line -> "G:A[:C] V T S sel|omit"
parse_tree(){
  grep -E '^\[INFO\] [|+\\ ]' "$1" | sed -E 's/^\[INFO\] [|+\\ -]*//' | awk '
    { sel = ($0 ~ /^\(/) ? "omit" : "sel"; c=$1; sub(/^\(/,"",c); n=split(c,f,":");
      if (n==5) { k=f[1]":"f[2]; v=f[4]; t=f[3]; s=f[5] } else if (n==6) { k=f[1]":"f[2]":"f[4]; v=f[5]; t=f[3]; s=f[6] } else next;
      sub(/\).*/,"",s); print k" "v" "t" "s" "sel;
      if (match($0, /version managed from [^;)]*/)) { r=substr($0, RSTART+21, RLENGTH-21); print k" "r" "t" "s" req" } }'
}

# ---------- collect: pin until Maven collects and every artifact sits at the highest version seen ----------
collect(){ # $1 deps file, $2 pins file (updated in place), $3 tag ; leaves $WORK/$3.nodes
  local deps=$1 pins=$2 tag=$3 i pom=$WORK/$3/pom.xml tree=$WORK/$3/tree.log
  mkdir -p "$WORK/$tag"
  for i in $(seq 1 80); do
    write_probe "$deps" "$pins" "$pom"
    if mvnq -f "$pom" "$DEP:tree" -Dverbose < /dev/null > "$tree" 2>&1; then
      parse_tree "$tree" > "$WORK/$tag/all.txt"
      local changed=0 ga vmax vsel
      while read -r ga; do
        grep -qx "$ga" <(cut -d' ' -f1 "$WORK/force.txt") && continue
        # a multiplatform root (G:X) and its variants (G:X-android, G:X-jvm) are one family: same version,
        # else an old pre-multiplatform G:X jar (real classes) sits beside a new G:X-jvm
        local fam=${ga%-android}; fam=${fam%-jvm}
        vmax=$(awk -v f="$fam" '{k=$1; sub(/-(android|jvm)$/,"",k)} k==f{print $2}' "$WORK/$tag/all.txt" | maxver)
        vsel=$(awk -v k="$ga" '$1==k && $5=="sel"{print $2}' "$WORK/$tag/all.txt" | sort -u)
        if [ -n "$vsel" ] && [ "$vsel" != "$vmax" ]; then
          log "  $tag: $ga $(echo $vsel) -> $vmax (highest wins)"
          grep -v "^$ga " "$pins" > "$pins.tmp" || true; echo "$ga $vmax" >> "$pins.tmp"; mv "$pins.tmp" "$pins"; changed=1
        fi
      done < <(awk '{print $1}' "$WORK/$tag/all.txt" | awk -F: '{print $1":"$2}' | sort -u)
      # AndroidX atomic groups: every artifact of an aligned group at the group's highest version
      local grp gmax
      while read -r grp; do
        [ -z "$grp" ] && continue
        gmax=$(awk -v g="$grp" '{split($1,c,":")} c[1]==g && $5=="sel"{print $2}' "$WORK/$tag/all.txt" | maxver)
        [ -z "$gmax" ] && continue
        while read -r ga; do
          grep -qx "$ga" <(cut -d' ' -f1 "$WORK/force.txt") && continue
          vsel=$(awk -v k="$ga" '$1==k && $5=="sel"{print $2}' "$WORK/$tag/all.txt" | sort -u)
          if [ "$vsel" != "$gmax" ]; then
            log "  $tag: $ga $(echo $vsel) -> $gmax (group $grp aligned)"
            grep -v "^$ga " "$pins" > "$pins.tmp" || true; echo "$ga $gmax" >> "$pins.tmp"; mv "$pins.tmp" "$pins"; changed=1
          fi
        done < <(awk -v g="$grp" '{split($1,c,":")} c[1]==g && $5=="sel"{print c[1]":"c[2]}' "$WORK/$tag/all.txt" | sort -u)
      done < "$WORK/align.txt"
      if [ $changed = 0 ]; then
        awk '$5=="sel"{print $1" "$2" "$3}' "$WORK/$tag/all.txt" | awk '!seen[$1]++' > "$WORK/$tag.nodes"
        log "$tag: stable after $i Maven runs, $(wc -l < "$WORK/$tag.nodes") artifacts"; return 0
      fi
      continue
    fi
    local err; err=$(grep -m1 -E '^\[ERROR\] Failed to execute goal' "$tree" || true)
    if [[ "$err" =~ No\ versions\ available\ for\ ([^ ]+)\ within ]]; then
      local c=${BASH_REMATCH[1]} g a t r v; IFS=: read -r g a t r <<<"$c"; v=$(echo "$r" | maxver)
      log "  $tag: pin $g:$a $v (range without metadata)"; echo "$g:$a $v" >> "$pins"
    elif [[ "$err" =~ version\ conflict\ among\ \[(.*)\]\ -\> ]]; then
      local last ga v
      last=$(echo "${BASH_REMATCH[1]}" | sed -E 's/(\]|[0-9A-Za-z.-]), ([a-z])/\1\n\2/g' | awk -F' -> ' '{print $NF}')
      ga=$(echo "$last" | head -1 | cut -d: -f1-2); v=$(echo "$last" | cut -d: -f4- | maxver)
      log "  $tag: pin $ga $v (conflicting exact ranges)"
      grep -v "^$ga " "$pins" > "$pins.tmp" || true; echo "$ga $v" >> "$pins.tmp"; mv "$pins.tmp" "$pins"
    else
      echo "$err" >&2; grep -E 'ERROR' "$tree" | head -20 >&2; return 1
    fi
  done
  log "no fixpoint"; return 1
}

pomfile(){ local g=$1 a=$2 v=$3; echo "$REPO/${g//.//}/$a/$v/$a-$v.pom"; }
packaging(){ local p; p=$(pomfile "$1" "$2" "$3"); [ -f "$p" ] || { log "  WARNING: no POM $p"; return 0; }; sed -n 's:.*<packaging>\(.*\)</packaging>.*:\1:p' "$p" | head -1; }
is_kmp_root(){ # POM depends on its own -android / -jvm variant
  grep -qE "<artifactId>$2-(android|jvm)</artifactId>" "$(pomfile "$1" "$2" "$3")" 2>/dev/null; }

write_pom(){ # $1 nodes file (G:A V T), $2 module dir, $3 artifactId, $4 description
  local out=$2/pom.xml
  mkdir -p "$2"
  {
    cat <<EOF
<?xml version="1.0" encoding="UTF-8"?>
<!-- GENERATED by tools/lock-android-deps.sh from android-deps.txt: do not edit by hand. -->
<project xmlns="http://maven.apache.org/POM/4.0.0" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
         xsi:schemaLocation="http://maven.apache.org/POM/4.0.0 https://maven.apache.org/xsd/maven-4.0.0.xsd">
  <modelVersion>4.0.0</modelVersion>
  <parent>
    <groupId>cz.pelvalin.fortuna</groupId>
    <artifactId>fortuna-parent</artifactId>
    <version>1.0-SNAPSHOT</version>
  </parent>
  <artifactId>$3</artifactId>
  <description>$4</description>
  <properties>
    <aar.index>\${project.build.directory}/aar-index.txt</aar.index>
  </properties>
  <build>
    <plugins>
      <!-- copy the AAR files (unpack-dependencies has no 'aar' unarchiver), then tools/aar-merge.sh
           unpacks each and merges classes.jar + libs/*.jar into target/classes = this module's jar -->
      <plugin>
        <groupId>org.apache.maven.plugins</groupId>
        <artifactId>maven-dependency-plugin</artifactId>
        <executions><execution><id>copy-aars</id><phase>generate-resources</phase><goals><goal>copy-dependencies</goal></goals>
          <configuration>
            <includeTypes>aar</includeTypes>
            <outputDirectory>\${project.build.directory}/aar-files</outputDirectory>
            <useRepositoryLayout>true</useRepositoryLayout>
          </configuration></execution></executions>
      </plugin>
      <plugin>
        <groupId>org.codehaus.mojo</groupId>
        <artifactId>exec-maven-plugin</artifactId>
        <executions><execution><id>merge-aar-classes</id><phase>process-resources</phase><goals><goal>exec</goal></goals>
          <configuration>
            <executable>bash</executable>
            <arguments>
              <argument>\${project.basedir}/../tools/aar-merge.sh</argument>
              <argument>\${project.basedir}/aar-order.txt</argument>
              <argument>\${project.build.directory}/aar-files</argument>
              <argument>\${project.build.directory}/aars</argument>
              <argument>\${project.build.outputDirectory}</argument>
              <argument>\${aar.index}</argument>
            </arguments>
          </configuration></execution></executions>
      </plugin>
    </plugins>
  </build>
  <dependencies>
EOF
    while read -r ga v t; do
      IFS=: read -r g a c <<<"$ga"
      printf '    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>' "$g" "$a" "$v"
      [ -n "${c:-}" ] && printf '<classifier>%s</classifier>' "$c"
      [ "$t" = aar ] && printf '<type>aar</type>'
      printf '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n'
    done < "$1"
    echo '  </dependencies>'
    echo '</project>'
  } > "$out"
  awk '$3=="aar"{print $1":"$2}' "$1" > "$2/aar-order.txt"
  log "wrote $out ($(wc -l < "$1") artifacts, $(grep -c . "$2/aar-order.txt") AARs)"
}

classify(){ # $1 nodes (G:A[:C] V T) -> stdout G:A[:C] V type, roots/poms/drops removed, redirects applied
  while read -r ga v t; do
    IFS=: read -r g a c <<<"$ga"
    grep -qx "$g:$a" "$WORK/drop.txt" && { log "  drop $ga (spec)"; continue; }
    local p; p=$(packaging "$g" "$a" "$v"); p=${p:-jar}
    case "$p" in pom) log "  skip $ga:$v (packaging pom)"; continue;; bundle|jar) p=jar;; aar) ;; *) p=$t;; esac
    if is_kmp_root "$g" "$a" "$v"; then log "  skip $ga:$v (multiplatform root; its -android/-jvm variant is in the graph)"; continue; fi
    echo "$ga $v $p"
  done < "$1"
}

# closure of a deps file, adding the JVM/Android variant of every redirected root it contains
closure(){ # $1 deps file (edited), $2 pins file, $3 tag
  local n
  for n in 1 2 3 4 5; do
    collect "$1" "$2" "$3"
    local added=0 ga v t to
    while read -r ga v t; do
      to=$(redirect_ga "$ga"); [ "$to" = "$ga" ] && continue; [ "$to" = "-" ] && continue
      grep -q "^$to:" "$1" && continue
      log "  $3: redirect $ga:$v -> $to:$v"; echo "$to:$v" >> "$1"; added=1
    done < "$WORK/$3.nodes"
    [ $added = 0 ] && return 0
  done
}

round=0
while :; do
  round=$((round+1)); [ $round -gt 4 ] && { log "too many redirect rounds"; exit 1; }
  : > "$WORK/all.deps"; : > "$WORK/main.deps"; : > "$WORK/pins.txt"
  while read -r scope gav; do
    echo "$gav" >> "$WORK/all.deps"; [ "$scope" = main ] && echo "$gav" >> "$WORK/main.deps"
  done < "$WORK/spec.txt"
  [ -f "$WORK/extra.txt" ] && { cat "$WORK/extra.txt" >> "$WORK/all.deps"; cat "$WORK/extra.txt" >> "$WORK/main.deps"; }
  log "collecting main+test graph (round $round)"
  closure "$WORK/all.deps" "$WORK/pins.txt" all
  # main closure, pinned to the versions of the combined graph (so main and test agree)
  awk '{split($1,c,":"); print c[1]":"c[2]" "$2}' "$WORK/all.nodes" | sort -u -k1,1 > "$WORK/pins.main.txt"
  log "collecting main graph"
  closure "$WORK/main.deps" "$WORK/pins.main.txt" main
  notred(){ awk 'NR==FNR{r[$1]=1; next} !($1 in r)' "$WORK/redirect.txt" "$1"; }
  classify <(notred "$WORK/main.nodes") > "$WORK/main.flat"
  classify <(notred "$WORK/all.nodes") > "$WORK/all.flat"
  awk 'NR==FNR{m[$0]=1; next} !($0 in m)' "$WORK/main.flat" "$WORK/all.flat" > "$WORK/test.flat"
  write_pom "$WORK/main.flat" "$ROOT/android-libs" android-libs "All Android library classes (AAR classes.jar merged) the app compiles against; jars as flat dependencies."
  write_pom "$WORK/test.flat" "$ROOT/android-test-libs" android-test-libs "Android test libraries on top of android-libs."
  # validate: download everything once; find metadata-only multiplatform jars and redirect them
  log "downloading / validating"
  for m in android-libs android-test-libs; do
    mvnq -f "$ROOT/$m/pom.xml" "$DEP:resolve" < /dev/null > "$WORK/$m.resolve.log" 2>&1 || { grep ERROR "$WORK/$m.resolve.log" | head >&2; exit 1; }
  done
  newred=0
  while read -r ga v t; do
    [ "$t" = jar ] || continue
    IFS=: read -r g a c <<<"$ga"; f="$REPO/${g//.//}/$a/$v/$a-$v.jar"
    [ -f "$f" ] || continue
    if ! unzip -Z1 "$f" 2>/dev/null | grep -q '\.class$' && unzip -Z1 "$f" 2>/dev/null | grep -q 'kotlin-project-structure-metadata.json'; then
      (cd "$WORK" && mvnq -q "$DEP:get" -Dtransitive=false -Dartifact="$g:$a:$v:module" < /dev/null > /dev/null 2>&1) || true
      mod="$REPO/${g//.//}/$a/$v/$a-$v.module"
      [ -f "$mod" ] || { log "  WARNING: $g:$a:$v holds no classes and has no Gradle .module"; continue; }
      # Gradle would pick the androidJvm variant, else the jvm one: either "available-at" another module,
      # or (JetBrains Compose on Android) a variant that only depends on other modules
      plat=$(jq -r 'if any(.variants[]; .attributes["org.jetbrains.kotlin.platform.type"]=="androidJvm") then "androidJvm" else "jvm" end' "$mod")
      to=$(jq -r --arg p "$plat" '[.variants[] | select(.attributes["org.jetbrains.kotlin.platform.type"]==$p) | .["available-at"] | select(. != null) | .group+":"+.module][0] // empty' "$mod")
      if [ -n "$to" ]; then
        log "  multiplatform root $g:$a -> $to ($plat variant in its Gradle .module); add to android-deps.txt: redirect $g:$a $to"
        echo "$g:$a $to" >> "$WORK/redirect.txt"; newred=1
      else
        deps=$(jq -r --arg p "$plat" '[.variants[] | select(.attributes["org.jetbrains.kotlin.platform.type"]==$p) | select(.name|test("Runtime|runtime")) | .dependencies[]? | .group+":"+.module+":"+(.version.requires // .version.strictly // .version.prefers)] | unique | .[]' "$mod")
        log "  multiplatform root $g:$a: its $plat variant is just [$(echo $deps)]; dropping it, adding those"
        echo "$g:$a -" >> "$WORK/redirect.txt"
        for d in $deps; do grep -q "^${d%:*}:" "$WORK/extra.txt" 2>/dev/null || echo "$d" >> "$WORK/extra.txt"; done
        newred=1
      fi
    fi
  done < "$WORK/all.flat"
  [ $newred = 0 ] && break
done
# pin the locked jars for the whole build (parent dependencyManagement), so that ordinary dependencies
# of the app (okhttp -> kotlin-stdlib, ...) get the same versions as the Android graph
{
  echo "      <!-- BEGIN android-lock: generated by tools/lock-android-deps.sh, do not edit -->"
  cat "$WORK/main.flat" "$WORK/test.flat" | awk '$3=="jar"' | sort -u | while read -r ga v t; do
    IFS=: read -r g a c <<<"$ga"
    printf '      <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s</dependency>\n' \
      "$g" "$a" "$v" "${c:+<classifier>$c</classifier>}"
  done
  echo "      <!-- END android-lock -->"
} > "$WORK/managed.xml"
awk -v f="$WORK/managed.xml" '
  /<!-- BEGIN android-lock/ { while ((getline l < f) > 0) print l; skip=1; next }
  /<!-- END android-lock/ { skip=0; next }
  !skip { print }' "$ROOT/pom.xml" > "$WORK/parent.pom" && mv "$WORK/parent.pom" "$ROOT/pom.xml"
log "updated the android-lock block of $ROOT/pom.xml ($(grep -c '<dependency>' "$WORK/managed.xml") jars)"
log "done: $(grep -c . "$ROOT/android-libs/aar-order.txt") main AARs, $(grep -c . "$ROOT/android-test-libs/aar-order.txt") test-only AARs"
