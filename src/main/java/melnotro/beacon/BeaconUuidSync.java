/*
 * Reconciles the iBeacon UUIDs parsed from a response with the set saved through PririZa, then
 * saves the outcome. Newly seen UUIDs are checked with Identifier.parse and passed to g as
 * BeaconRegions with null major and minor. Saved UUIDs that are no longer received are passed to
 * l. An empty incoming set instead saves an empty set and calls m.
 */
package melnotro.beacon;

import android.content.Context;

import app.pririza.PririZa;
import app.pririza.LogUtils;
import app.push.ResponseParser;

import java.text.Collator;
import java.util.TreeSet;

import org.altbeacon.beacon.Identifier;

public abstract class BeaconUuidSync {

  public static void sync(String content, Context ctx) {
     // UUIDs from the response and the ones stored earlier
     TreeSet<String> uuidSet = ResponseParser.parseIbeaconUuids(content);
     TreeSet<String> storedUuids = PririZa.getIbeaconUuids(ctx);
     TreeSet<String> malformedUuids = new TreeSet<String>();

     // A null from either source aborts the sync before any call or save.
     if (uuidSet == null || storedUuids == null) return;

     if (!storedUuids.isEmpty()) {
        if (!uuidSet.isEmpty()) {

           if (!uuidSet.equals(storedUuids)) {

              // register new UUIDs
              for (String uuid : uuidSet) {
                 // Each matched entry is removed from storedUuids, so after this loop it holds
                 // only the UUIDs that are no longer received.
                 if (storedUuids.contains(uuid.toUpperCase())) {
                    storedUuids.remove(uuid.toUpperCase());
                 } else {
                    // check if uuid is valid
                    try {
                       // An exception from parse or from the g call lands in the catch, which logs
                       // the UUID and marks it malformed.
                       Identifier.parse(uuid.toUpperCase());

                       ie.imobile.extremepush.beacons.a_2.h().g(new BeaconRegion(uuid.toUpperCase(), null, null));
                    } catch (Exception e) {
                       LogUtils.logError(BeaconUuidSync.class.getSimpleName(), "Malformed beacon UUID ignored: " + uuid.toUpperCase());
                       malformedUuids.add(uuid.toUpperCase());
                    }
                 }
              }

              // Malformed UUIDs are removed from uuidSet so that they are not saved.
              if (!malformedUuids.isEmpty()) {
                 for (String malformedUuid : malformedUuids) {
                    if (uuidSet.contains(malformedUuid.toUpperCase())) {
                       uuidSet.remove(malformedUuid.toUpperCase());
                    }
                 }
              }

              // unregister old UUIDs
              for (String uuid : storedUuids) {
                 ie.imobile.extremepush.beacons.a_2.h().l(new BeaconRegion(uuid.toUpperCase(), null, null));
              }

              PririZa.setIbeaconUuids(uuidSet, ctx);
           }
        } else {
           // The saved empty set is a new TreeSet ordered by the default-locale Collator.
           PririZa.setIbeaconUuids(new TreeSet<String>(Collator.getInstance()), ctx);
           ie.imobile.extremepush.beacons.a_2.h().m();
        }
     } else if (!uuidSet.isEmpty()) {
        // register all new UUIDs
        for (String uuid : uuidSet) {
           // With nothing saved before, each incoming UUID goes straight to g and the whole set is
           // then saved.
           ie.imobile.extremepush.beacons.a_2.h().g(new BeaconRegion(uuid.toUpperCase(), null, null));
        }
        PririZa.setIbeaconUuids(uuidSet, ctx);
     }
  }
}
