/*
 * Tests the two scanners on the Find a Product page. Tile 1 starts a zxing scan for a result; the
 * tests hand back a result built by scanned and read the search page that opens. Tile 0 needs two
 * permissions, answered through answerPermissions; once both are granted it starts a camera
 * capture. The photo test writes a JPEG at the capture's output path and routes the app's network
 * traffic through a local refusing proxy, installed as the default ProxySelector, to capture the
 * Cloud Vision request.
 */
package com.brisarix.Lukes;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Search.FragmentFindProduct;
import com.brisarix.Lukes.Search.FragmentSearch;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class BrowseScanTest extends BrowseBase {

    /**
     * Two entries each, one per permission the label tile requests, read storage and camera.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    @Test
    public void aScannedBarcodeFindsItsProduct() {
        HomeActivity home = browseAsGuest();
        tapTile(openFindProduct(home), 1);
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());

        // An OK result carrying a code should fill the search box with it and list the matching
        // product.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, scanned("12345678903"));
        FragmentSearch search = searchResults(home);

        assertEquals("12345678903", ((EditText) find(search, R.id.product_search)).getText().toString());
        assertEquals(Collections.singletonList("Midnight Oak Stout"), names(search));
    }

    @Test
    public void aCancelledScanStaysAndAnUnknownBarcodeFindsNothing() {
        HomeActivity home = browseAsGuest();
        FragmentFindProduct findProduct = openFindProduct(home);
        tapTile(findProduct, 1);
        // A cancelled scan returns no data; assertSame then checks that the very same fragment
        // instance is still shown.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        settle();
        assertSame(findProduct, shown(home));

        tapTile(findProduct, 1);
        // An unknown code gives a search with no matches, so the empty notice shows and the list
        // is hidden.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, scanned("99999999999"));
        FragmentSearch search = searchResults(home);
        assertEquals(View.VISIBLE, find(search, R.id.NoRecordFound).getVisibility());
        assertEquals(View.GONE, find(search, R.id.list_product_detail).getVisibility());
    }

    @Test
    public void aLabelPhotoIsSentToCloudVision() throws Exception {
        HomeActivity home = browseAsGuest();
        FragmentFindProduct findProduct = openFindProduct(home);
        tapTile(findProduct, 0);
        answerPermissions(home, GRANTED);
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent names its output file by Uri, and no camera app runs here to write
        // it, so the test creates the folders and writes an 80 by 60 JPEG at quality 90 there
        // itself.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // Google's server can't be reached here: a local proxy takes the request and refuses it
        List<URI> requested = new CopyOnWriteArrayList<>();
        // Receives the first request line the proxy reads from each connection it accepts.
        List<String> tunnels = new CopyOnWriteArrayList<>();
        // Saved so the finally block restores the process-wide selector for later tests even if
        // the wait fails.
        ProxySelector system = ProxySelector.getDefault();
        try (ServerSocket proxy = refusingProxy(tunnels)) {
            ProxySelector.setDefault(recordingSelector(requested, proxy));
            shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent());
            // The app reports the refused call with this toast, which marks the request as
            // finished.
            waitFor("the Cloud Vision call", () -> "Something wrong please try again".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ProxySelector.setDefault(system);
        }

        assertEquals("https://vision.googleapis.com/v1/images:annotate?key=YOUR_CLOUD_VISION_API_KEY", requested.get(0).toString());
        // An HTTPS request through an HTTP proxy starts with a CONNECT to port 443, so the proxy
        // sees only this line and never the request body.
        assertEquals("CONNECT vision.googleapis.com:443 HTTP/1.1", tunnels.get(0));
    }

    @Test
    public void theCameraOpensOnlyOnceBothPermissionsAreGranted() {
        HomeActivity home = browseAsGuest();
        FragmentFindProduct findProduct = openFindProduct(home);
        tapTile(findProduct, 0);
        // The first tap, with neither permission held, shows this toast and raises a permission
        // request.
        assertEquals("NO PERMISSION", ShadowToast.getTextOfLatestToast());
        answerPermissions(home, DENIED);
        // After a denial, no activity is started for a result.
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        // With both permissions already granted, the next tap opens the camera straight away.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        tapTile(findProduct, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
    }

    /** The scanner's answer as zxing returns it. */
    private static Intent scanned(String code) {
        // The action plus the SCAN_RESULT and SCAN_RESULT_FORMAT extras that the app reads from a
        // zxing result.
        return new Intent("com.google.zxing.client.android.SCAN")
                .putExtra("SCAN_RESULT", code)
                .putExtra("SCAN_RESULT_FORMAT", "UPC_A");
    }

    /** Answers the app's last permission request as the user would, handing the result back through the activity. */
    private static void answerPermissions(HomeActivity home, int[] results) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Drains the dialog entry Robolectric records, so the next getNextStartedActivityForResult
        // call returns the camera intent.
        shadowOf(home).getNextStartedActivityForResult();   // the system's permission dialog
        // A reference comparison: only the GRANTED array itself grants, and any other array, even
        // one with equal contents, leaves the permissions ungranted.
        if (results == GRANTED) {
            shadowOf(home.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Calls the activity's callback directly with the request's own code and permissions, as
        // the system would after the dialog.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    private static ServerSocket refusingProxy(List<String> tunnels) throws IOException {
        // Port 0 takes any free port, with a backlog of one, on loopback only.
        ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // The thread accepts a single connection, records its first line and replies 403, so the
        // client's tunnel fails.
        Thread thread = new Thread(() -> {
            try (Socket socket = proxy.accept()) {
                tunnels.add(new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII)).readLine());
                socket.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            } catch (IOException e) {
                // closed by the test
            }
        });
        // A daemon, so it cannot keep the JVM alive; closing the socket at the end of the test
        // makes accept throw, and the catch swallows that.
        thread.setDaemon(true);
        thread.start();
        return proxy;
    }

    private static ProxySelector recordingSelector(List<URI> requested, ServerSocket proxy) {
        return new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                requested.add(uri);
                // Every URI goes to the local proxy as an HTTP proxy, after being recorded for the
                // assertions.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, proxy.getLocalSocketAddress()));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        };
    }
}
