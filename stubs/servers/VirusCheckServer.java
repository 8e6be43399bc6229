/*
 * Stand-in for the maker's virus-check server (check-virus): each submitted package name is looked
 * up in the small list of flagged package names held below, and the flagged ones are answered.
 */
package servers;

import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nano.CheckVirus;

public final class VirusCheckServer {
    private static final Set<String> FLAGGED = new HashSet<>(Arrays.asList(
            "com.example.malware.sms",
            "com.example.fakebank",
            "com.example.adware.cleaner",
            "com.example.spy.tracker"));

    private VirusCheckServer() {
    }

    public static byte[] handle(byte[] body) throws IOException {
        CheckVirus.CheckVirusRequest request = MessageNano.mergeFrom(new CheckVirus.CheckVirusRequest(), body);
        List<String> found = new ArrayList<>();
        for (CheckVirus.AppInfo app : request.apps) {
            if (FLAGGED.contains(app.packageName) && !found.contains(app.packageName)) {
                found.add(app.packageName);
            }
        }
        CheckVirus.CheckVirusResponse response = new CheckVirus.CheckVirusResponse();
        response.results = found.toArray(new String[0]);
        return MessageNano.toByteArray(response);
    }
}
