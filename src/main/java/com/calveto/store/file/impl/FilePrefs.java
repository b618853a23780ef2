/*
 * Holds string-keyed preferences in memory and writes them to one file as XML, keeping a backup
 * copy while a write is under way. Reads go through the synchronized getters on the in-memory map.
 * Edits are made through the FileEditor that edit() creates. commit() rewrites the whole map to
 * disk. The map reference, the committing flag and the listener set are package-visible. Getters
 * and setMap lock on this instance.
 */
package com.calveto.store.file.impl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParserException;

final class FilePrefs implements Prefs {
    private static final Object LOCK;
    private final File backupFile;
    private boolean committing;
    private final int mode;
    /**
     * Never null: the constructor swaps in an empty HashMap, and setMap ignores null.
     */
    Map map;
    /**
     * Listeners are weak keys, so registering one here does not keep it reachable.
     */
    WeakHashMap<Listener, Object> listeners;
    private final File file;


    static {
        LOCK = new Object();
    }

    FilePrefs(File file, int mode, Map map) {
        super();
        this.committing = false;
        this.file = file;
        this.backupFile = FileUtils.getBackupFile(file);
        this.mode = mode;
        if(map == null) {
            map = new HashMap();
        }

        this.map = map;
        this.listeners = new WeakHashMap();
    }

    @Override
    public boolean exists2() {
        return this.file != null && new File(this.file.getAbsolutePath()).exists();
    }

    /**
     * Only stored and read under this instance's lock; nothing in this class acts on the flag.
     */
    public void setCommitting(boolean committing) {
        synchronized (this) {
            this.committing = committing;
        }
    }

    public boolean isCommitting() {
        synchronized (this) {
            return this.committing;
        }
    }

    public void setMap(Map map) {
        if(map != null) {
            synchronized (this) {
                this.map = map;
            }
        }
    }

    @Override
    public Map<String, ?> getAll() {
        synchronized (this) {
            // Returns a copy, so callers cannot change the stored map through the result.
            return new HashMap(this.map);
        }
    }

    @Override
    public String getString(String key, String defValue) {
        synchronized (this) {
            // A stored value of another type makes this cast throw ClassCastException; a missing
            // key or a stored null yields defValue.
            String value = (String) this.map.get(key);
            if(value == null) {
                value = defValue;
            }
            return value;
        }
    }

    @Override
    public long getLong(String key, long defValue) {
        synchronized (this) {
            Long value = (Long) this.map.get(key);
            if(value != null) {
                defValue = value;
            }
            return defValue;
        }
    }

    @Override
    public Editor edit() {
        return new FileEditor(this);
    }

    // Retries once after creating the parent directory; returns null on failure.
    private FileOutputStream openOutput(File target) {
        FileOutputStream stream;
        try {
            stream = new FileOutputStream(target);
        }
        catch(FileNotFoundException e) {
            stream = null;
            // mkdir creates only the last directory level; if it fails or the retry throws again,
            // null is returned and commit reports false.
            if(target.getParentFile().mkdir()) {
                try {
                    stream = new FileOutputStream(target);
                }
                catch(FileNotFoundException ignored) {
                }
            }
        }
        return stream;
    }

    // The old file is kept as backup until the new one has been written completely.
    final boolean commit() {
        boolean committed = false;
        // With no backup yet, the current file becomes the backup, and a failed rename aborts with
        // false before anything is written. If a backup already exists, it is kept as the last
        // good copy and the current file is dropped.
        if(this.file.exists()) {
            if(!this.backupFile.exists()) {
                if(!this.file.renameTo(this.backupFile)) {
                    return committed;
                }
            }
            else {
                this.file.delete();
            }
        }

        FileOutputStream stream = null;
        try {
            stream = this.openOutput(this.file);
            if(stream != null) {
                XmlWriter.writeMap(this.map, stream);
                stream.close();
                // The backup is removed only after the full map has been written and the stream
                // closed.
                this.backupFile.delete();
                committed = true;
            }
        }
        catch(XmlPullParserException | IOException e) {
            if(stream != null) {
                try {
                    stream.close();
                }
                catch(IOException ignored) {
                }
            }
            // A partly written file is deleted, so the backup, if one exists, stays the only copy
            // on disk.
            if(this.file.exists()) {
                this.file.delete();
            }
        }

        return committed;
    }
}
