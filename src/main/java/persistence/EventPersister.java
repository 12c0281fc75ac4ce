/*
 * Writes event records as UTF-8 JSON files into per-session directories of a FileStore and caps
 * how many each session keeps, using a limit fetched from settingsProvider on every write.
 * writeEvent numbers each file from an atomic counter and writes it through writeFile. It then
 * lists the session directory through a filter, sorts it, and deletes from the front of the sorted
 * list. Static helpers read, write and delete files, and two listing methods report what the
 * FileStore holds.
 */
package persistence;

import android.util.Log;

import androidx.compose.foundation.lazy.layout.a_2;

import com.google.firebase.crashlytics.internal.common.f_2;
import com.google.firebase.crashlytics.internal.common.h;
import com.google.firebase.crashlytics.internal.persistence.FileStore;
import com.google.firebase.crashlytics.internal.settings.c_2;

import app.util2.EventRecord;
import serialization.JsonSerializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventPersister {
    public static final Charset utf8Charset = Charset.forName("UTF-8");
    public static final int maxSessions;
    public static final JsonSerializer serializer;
    public static final a_2 fileAgeComparator;
    public static final f_2 fileFilter;
    public final c_2 settingsProvider;
    public final h dataCollectionArbiter;
    public final FileStore fileStore;
    /**
     * Starts at 0 for each instance; getAndIncrement gives every writeEvent call on this instance
     * a distinct number, even across threads.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    public EventPersister(FileStore fileStore, c_2 settingsProvider, h dataCollectionArbiter) {
        this.fileStore = fileStore;
        this.settingsProvider = settingsProvider;
        this.dataCollectionArbiter = dataCollectionArbiter;
    }

    /**
     * Deletes each entry and ignores whether the deletion worked; an element that is not a File
     * throws ClassCastException.
     */
    public static void deleteFiles(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((File) it.next()).delete();
        }
    }

    /**
     * Collects all bytes first and decodes them once, so a multi-byte UTF-8 character split across
     * two 8192-byte reads still decodes correctly; an empty file yields an empty string.
     */
    public static String readFile(File file) throws IOException {
        byte[] bArr = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            while (true) {
                int i = fileInputStream.read(bArr);
                if (i <= 0) {
                    return new String(byteArrayOutputStream.toByteArray(), utf8Charset);
                }
                byteArrayOutputStream.write(bArr, 0, i);
            }
        }
    }

    public static void writeFile(File file, String str) throws IOException {
        // FileOutputStream truncates an existing file, and closing the writer flushes it, so the
        // file ends up holding exactly str.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), utf8Charset)) {
            outputStreamWriter.write(str);
        }
    }

    public final ArrayList getAllEventFiles() {
        ArrayList arrayList = new ArrayList();
        FileStore fileStore = this.fileStore;
        // Entries from fileStore.f and fileStore.g are sorted together, while fileStore.e's
        // entries are sorted on their own and appended, so they always come after the others.
        arrayList.addAll(FileStore.e(fileStore.f.listFiles()));
        arrayList.addAll(FileStore.e(fileStore.g.listFiles()));
        Collections.sort(arrayList, fileAgeComparator);
        List reportFiles = FileStore.e(fileStore.e.listFiles());
        Collections.sort(reportFiles, fileAgeComparator);
        arrayList.addAll(reportFiles);
        return arrayList;
    }

    public final NavigableSet getSessionIds() {
        return new TreeSet(FileStore.e(this.fileStore.d.list())).descendingSet();
    }

    public final void writeEvent(EventRecord eventRecord, String str, boolean z) {
        FileStore fileStore = this.fileStore;
        int maxEvents = this.settingsProvider.b().a.a;
        String json = JsonSerializer.encoder.encode(eventRecord);
        // Example: counter 7 with z true gives "event0000000007_"; the ten-digit zero padding
        // makes these names compare in counter order as strings.
        String fileName = "event" + String.format(Locale.US, "%010d", Integer.valueOf(this.eventCounter.getAndIncrement())) + (z ? "_" : "");
        try {
            writeFile(fileStore.b(str, fileName), json);
        } catch (IOException e2) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + str, e2);
        }
        f_2 v4FileFilter = new f_2(3);
        File file = new File(fileStore.d, str);
        // Creating the directory first means listFiles is given a directory, so it returns an
        // array instead of null.
        file.mkdirs();
        List listE = FileStore.e(file.listFiles(v4FileFilter));
        Collections.sort(listE, new a_2(23));
        int size = listE.size();
        // Drop the oldest event files beyond the configured limit
        Iterator it = listE.iterator();
        while (it.hasNext()) {
            File file2 = (File) it.next();
            // Example: with maxEvents 2 and five files, the first three in sorted order are
            // deleted, and then the loop returns.
            if (size <= maxEvents) {
                return;
            }
            FileStore.d(file2);
            size--;
        }
    }

    static {
        fileFilter = new f_2(2);
        serializer = new JsonSerializer();
        fileAgeComparator = new a_2(22);
        maxSessions = 15;
    }
}
