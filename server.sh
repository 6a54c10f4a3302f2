#!/usr/bin/env bash
# Demarre TalneZo sur Payara Server 5.2022.5 (http://localhost:8097/TalneZo-war/) ; "server.sh stop" l'arrete.
set -e
cd "$(dirname "$0")"
asadmin=payara5/bin/asadmin
domaine=payara5/glassfish/domains/domain1
if [ "$1" = stop ]; then exec $asadmin stop-domain domain1; fi
if [ ! -d payara5 ]; then
    mvn -q dependency:unpack -Dartifact=fish.payara.distributions:payara:5.2022.5:zip -DoutputDirectory=.
    sed -i 's/port="8080"/port="8097"/' $domaine/config/domain.xml
fi
[ -f target/TalneZo-war.war ] || mvn -q package
mkdir -p $domaine/docroot/medias $domaine/docroot/medias_temp
$asadmin list-domains | grep -q "domain1 running" || $asadmin start-domain domain1
$asadmin list-jms-resources | grep -qx jms/EncodageFLVFactory || $asadmin create-jms-resource --restype javax.jms.ConnectionFactory jms/EncodageFLVFactory
$asadmin list-jms-resources | grep -qx jms/EncodageFLV || $asadmin create-jms-resource --restype javax.jms.Queue --property Name=EncodageFLV jms/EncodageFLV
$asadmin deploy --force=true --contextroot TalneZo-war target/TalneZo-war.war
