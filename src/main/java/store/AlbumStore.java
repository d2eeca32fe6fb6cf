package store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.AlbumGroup;
import model.ScanResult;

/** The scan results and the selection, shared by the scan, album, file and recover screens. */
public final class AlbumStore {
    /** Every file the last scan found. */
    public static List<ScanResult.ScannedFile> files = new ArrayList<>();
    /** Folder albums of the scan (AlbumAdapter path). */
    public static List<AlbumGroup> allAlbums = new ArrayList<>();
    /** The files of the album the user opened (FileActivity's list). */
    public static List<ScanResult.ScannedFile> albumFiles = new ArrayList<>();
    /** The checked files to restore; changed from IO and Main. */
    public static final List<ScanResult.ScannedFile> selectedFiles = Collections.synchronizedList(new ArrayList<>());
}
