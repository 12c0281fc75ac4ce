/*
 * Installs component packages on disk. A full package is unzipped into a temp directory with a
 * random suffix. A delta package is unzipped over a copy of the base version's directory. In both
 * cases the temp directory is renamed to the component's install dir, and component.validate()
 * decides whether the install succeeded. Preset components are rebuilt from asset chunks joined
 * into one file, checked by MD5 and then unzipped the same way. Every path deletes its temp
 * directory in finally and removes the install dir if it fails. clearOldComponent prunes version
 * directories under the component root. The synchronized methods all share the instance lock.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;


import com.obratec.ting.android.hybridview.compmanager.CompManager;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.DebugComponent;
import com.obratec.ting.android.hybridview.component.PresetComponent;
import com.obratec.ting.android.hybridview.component.utils.StreamUtils;
import com.obratec.ting.android.hybridview.utils.FileUtils;
import com.obratec.ting.android.hybridview.utils.MD5Tool;
import com.obratec.ting.android.hybridview.utils.ZIPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;

/**
 * 拼装组件
 */

public class Assembler {

    private static final String TAG = "comp_assembler";

    private Context context;
    private File tmpPath;
    private CompManager compManager;

    public Assembler(Context context, CompManager compManager) {
        this.context = context;
        // getFileStreamPath only builds a path and does not create the directory. The later
        // temp.mkdirs() calls create tmpPath as a parent, so it exists before the preset chunk
        // file is opened for writing.
        tmpPath = new File(context.getFileStreamPath("tmp").getAbsolutePath());
        this.compManager = compManager;
    }

    /**
     * 拼装组件
     * 根据更新请求时返回的是全量还是增量来判断是否执行增量升级拼装
     */
    public boolean assembleComponent(File srcFile, Component component) throws Exception {
        // Only isDeltaUpdate() picks the path. The delta path also rejects a component whose
        // dependency version is empty.
        if (srcFile == null) {
            throw new AssemblerException(AssembleError.ERROR_ZIP_NOT_FOUND);
        }

        if (component == null) {
            throw new AssemblerException(AssembleError.ERROR_COMPONENT_NOT_FOUND);
        }

        if (component.isDeltaUpdate()) {
            return assembleDeltaUpdateComp(srcFile, component);
        } else {
            return assembleNormalComp(srcFile, component);
        }
    }

    /**
     * Rebuilds the new version in four steps: copy the depversion directory into temp, unzip the
     * delta over it so files in the package overwrite their copies, rename temp to the install
     * dir, then validate.
     */
    synchronized public boolean assembleDeltaUpdateComp(File src, Component component)
            throws IllegalStateException, AssemblerException, IOException {
        if (src == null) {
            throw new AssemblerException(AssembleError.ERROR_ZIP_NOT_FOUND);
        }

        if (component == null) {
            throw new AssemblerException(AssembleError.ERROR_COMPONENT_NOT_FOUND);
        }

        // This case throws IllegalArgumentException, not AssemblerException, so a caller that
        // catches only AssemblerException will not catch it.
        if (!component.isDeltaUpdate() || TextUtils.isEmpty(component.getDepversion())) {
            throw new IllegalArgumentException();
        }

        // The path is installRootDir/depversion. Its existence is not checked here; if copyFiles
        // returns false, the method returns false without throwing.
        File oldCompDir = getComponentBaseVersionDir(component);
        String compId = component.getID();
        String version = component.getVersion();

        File temp = getComponentAssembleTempDir(compId, version);
        boolean assembleSucceed = false;

        //删除已经存在的临时目录
        FileUtils.deleteFile(temp);
        temp.mkdirs();

        File libComp = getComponentDir(component);

        // An existing install dir for this version is wiped before the rename. When there is none,
        // its parent is created so the rename has somewhere to go.
        if (libComp.exists()) {
            FileUtils.deleteFile(libComp);
        } else {
            File p = libComp.getParentFile();
            if (p != null) {
                p.mkdirs();
            }
        }

        try {
            // If copyFiles returns false, the unzip and rename are skipped. The method then
            // returns false, and finally removes the install dir.
            assembleSucceed = FileUtils.copyFiles(oldCompDir, temp);

            if (assembleSucceed) {

                try {
                    ZIPUtils.unZip(src.getAbsolutePath(), temp.getAbsolutePath());
                } catch (IOException e) {
                    assembleSucceed = false;
                    // Wrapping the error as AssemblerException keeps it out of the IOException
                    // catch below. As a result an unzip failure keeps ERROR_UNZIP and is not
                    // reported as a copy failure.
                    throw new AssemblerException(AssembleError.ERROR_UNZIP, e.getMessage());
                }
                Log.i(TAG, "unzip delta comp package: " + compId + "(" + version + ") success");

                if (temp.renameTo(libComp)) {
                    Log.i(TAG, "rename " + temp.getAbsolutePath() + " --> " + libComp.getAbsolutePath() + " succeed");
                } else {
                    assembleSucceed = false;
                    throw new AssemblerException(AssembleError.ERROR_RENAME_FILE, "rename " + temp.getAbsolutePath() + " --> " + libComp.getAbsolutePath() + " failed");
                }

                // validate() runs only after the directory has been moved into place. A false
                // result is reported as ERROR_CONFIG_NOT_FOUND.
                assembleSucceed = component.validate();
                if (!assembleSucceed) {
                    throw new AssemblerException(AssembleError.ERROR_CONFIG_NOT_FOUND, "config.json miss");
                }
            }
        } catch (IOException e) {
            // Only IOExceptions that are still raw reach this catch, such as those from copyFiles,
            // and they are reported as ERROR_COPY_FILES.
            throw new AssemblerException(AssembleError.ERROR_COPY_FILES, "delta update:copy failed");
        } finally {
            // After a successful rename, temp no longer exists, so this delete only matters on
            // failure. The install dir is removed whenever assembleSucceed is false, and that
            // includes every thrown exception.
            FileUtils.deleteFile(temp);
            if (!assembleSucceed)
                FileUtils.deleteFile(getComponentDir(component));
        }
        return assembleSucceed;
    }

    /**
     * Full install: unzip the package into temp, rename temp to the install dir, then validate.
     * Unlike the delta path, IOExceptions that are not wrapped here reach the caller unchanged.
     */
    synchronized public boolean assembleNormalComp(File src, Component component)
            throws AssemblerException, IOException {
        if (src == null) {
            throw new AssemblerException(AssembleError.ERROR_ZIP_NOT_FOUND);
        }

        if (component == null) {
            throw new AssemblerException(AssembleError.ERROR_COMPONENT_NOT_FOUND);
        }

        String cid = component.getID();
        String version = component.getVersion();

        File libComp = getComponentDir(component);
        if (libComp.exists()) {
            FileUtils.deleteFile(libComp);
        } else {
            File p = libComp.getParentFile();
            if (p != null) {
                p.mkdirs();
            }
        }

        File temp;
        //调试组件的解压拼装到另外一个目录下
        if (component instanceof DebugComponent) {
            temp = getDebugComponentAssembleTempDir(cid, version);
        } else {
            temp = getComponentAssembleTempDir(cid, version);
        }

        boolean assembleSucceed = false;

        FileUtils.deleteFile(temp);
        temp.mkdirs();

        try {
            //删除已经存在的临时目录
            FileUtils.deleteFile(temp);
            temp.mkdirs();

            try {
                // Unzips straight from the downloaded package with no base version. A failure is
                // turned into ERROR_UNZIP.
                ZIPUtils.unZip(src.getAbsolutePath(), temp.getAbsolutePath());
            } catch (IOException e) {
                assembleSucceed = false;
                throw new AssemblerException(AssembleError.ERROR_UNZIP, e.getMessage());
            }
            Log.i(TAG, "unzip comp package: " + component.getID() + "(" + component.getVersion() + ") success");
            if (temp.renameTo(libComp)) {
                Log.i(TAG, "rename from " + temp.getAbsolutePath() + " --> " + libComp.getAbsolutePath() + " succeed");
            } else {
                assembleSucceed = false;
                throw new AssemblerException(AssembleError.ERROR_RENAME_FILE, "rename " + temp.getAbsolutePath() + " --> " + libComp.getAbsolutePath() + " failed");
            }
            // A false validate() becomes ERROR_CONFIG_NOT_FOUND with no detail message. finally
            // then deletes the renamed install dir.
            assembleSucceed = component.validate();
            if (!assembleSucceed) {
                throw new AssemblerException(AssembleError.ERROR_CONFIG_NOT_FOUND);
            }
        } finally {
            FileUtils.deleteFile(temp);
            if (!assembleSucceed)
                FileUtils.deleteFile(getComponentDir(component));
        }
        return assembleSucceed;
    }

    /**
     * 把assets 中的不可汇编的组件单独加载
     */
    public File assemblePresetComponent(PresetComponent component) {
        if (component == null) {
            throw new IllegalArgumentException();
        }

        long start = System.nanoTime();
        // With a null or empty array, the whole body is skipped and only the timing is logged
        // before null is returned.
        String[] presetFiles = component.getPresetFiles();

        if (presetFiles != null && presetFiles.length > 0) {
            String compId = component.getID();
            String version = component.getVersion();

            // nextInt(0xF000) gives 0 to 61439, and adding 0x1000 shifts that to 4096 to 65535.
            // The hex suffix is therefore always four digits; for example, 0 becomes "1000".
            String ex = Integer.toHexString(
                    new Random(System.currentTimeMillis()).nextInt(0xF000) + 0x1000
            );

            // The joined file goes directly into tmpPath as compId.XXXX, next to the
            // compId.version.XXXX temp directory.
            File baseFile = new File(tmpPath, (compId + "." + ex));
            File compDir = getComponentDir(component);
            File temp = getComponentAssembleTempDir(compId, version);

            FileUtils.deleteFile(temp);
            temp.mkdirs();

            if (compDir.exists()) {
                FileUtils.deleteFile(compDir);
            } else {
                File p = compDir.getParentFile();
                if (p != null) {
                    p.mkdirs();
                }
            }

            //现将要解压的文件统一放到临时目录下
            FileOutputStream os = null;

            try {
                InputStream is = null;
                os = new FileOutputStream(baseFile);
                byte[] buffer = new byte[4096];

                try {
                    // The assets are appended to one output stream in array order. The joined file
                    // is only correct if getPresetFiles lists the chunks in their true order.
                    for (String presetFile : presetFiles) {
                        is = context.getAssets().open(presetFile);
                        StreamUtils.copyStream(is, os, buffer);
                        os.flush();
                        // Each stream is closed and set to null after a successful copy. That way
                        // the inner finally only closes a stream that a failed copy left open.
                        StreamUtils.closeQuietly(is);
                        is = null;
                    }
                } finally {
                    StreamUtils.closeQuietly(is);
                }
            } catch (IOException e) {
                //如果解压文件块儿出现问题，临时文件夹下面的文件全部删掉，并删除复制的文件
                FileUtils.deleteFile(baseFile);
                FileUtils.deleteFile(compDir);
                FileUtils.deleteFile(temp);
                Log.e(TAG, "read big file to temp dir failed", e);
            } finally {
                StreamUtils.closeQuietly(os);
            }

            try {
                // The temp directory is created again because the catch above may have deleted it.
                FileUtils.deleteFile(temp);
                temp.mkdirs();

                String md5 = MD5Tool.md5(baseFile);
                // A null getMD5() throws NullPointerException here. The catch below handles it by
                // deleting compDir and returning null.
                if (!component.getMD5().equals(md5)) {
                    FileUtils.deleteFile(baseFile);
                    return null;
                }

                ZIPUtils.unZip(baseFile.getAbsolutePath(), temp.getAbsolutePath());

                // On success the method returns from here. finally still runs and deletes baseFile
                // and the temp path, which is already gone after the rename.
                if (temp.renameTo(compDir)) {
                    Log.i(TAG, "unzip and rename preset comp package: " + compId + "(" + version + ") success");

                    if (component.validate()) {
                        Log.i(TAG, "validate comp package: " + compId + "(" + version + ") success");
                        return compDir;
                    } else {
                        Log.w(TAG, "unzip and rename succeed, but validate: " + compId + "(" + version + ") failed");
                        FileUtils.deleteFile(compDir);
                    }
                } else {
                    Log.w(TAG, "unzip succeed, but rename comp package: " + compId + "(" + version + ") failed");
                    FileUtils.deleteFile(compDir);
                }
            } catch (Exception e) {
                // Any failure in the unzip, rename or validate steps removes the install dir, and
                // the method falls through to return null.
                FileUtils.deleteFile(compDir);
                Log.e(TAG, "unzip failed", e);
            } finally {
                Log.i(TAG, "delete temp file: " + temp.getAbsolutePath());
                FileUtils.deleteFile(temp);

                Log.i(TAG, "delete temp file: " + baseFile.getAbsolutePath());
                FileUtils.deleteFile(baseFile);
            }
        }
        // This line is only reached on paths that do not return early: failures and an empty
        // preset list.
        Log.i(TAG, "assemble cost " + ((System.nanoTime() - start) / 1.0e6f) + " ms");
        return null;
    }

    /**
     * 清理组件旧版本目录，保留按文件名倒序的前两个以及当前和已激活的版本
     *
     * @param component
     */
    synchronized public void clearOldComponent(Component component) {
        // Keeps the two entries whose names sort highest, plus the entries named after the current
        // version and the active version, and deletes every other entry under the root.
        if (component == null) {
            return;
        }

        //设置一个要保留的版本数
        int temp = 2;

        File rootFile = getComponentRootDir(component);

        File[] versionFiles = rootFile.listFiles();

        // Nothing is pruned unless the root holds more than two entries. listFiles() returns null
        // for a missing root, and that case is skipped here too.
        if (versionFiles!=null&&versionFiles.length > temp) {
            // This sorts names in descending string order, not by version number. For example,
            // "1.0", "1.2" and "1.10" sort as "1.2", "1.10", "1.0", so "1.10" is kept while "1.0"
            // is considered for deletion.
            Arrays.sort(versionFiles, new Comparator<File>() {
                @Override
                public int compare(File old, File newFile) {
                    if (newFile != null && old != null) {
                        return newFile.getName().compareTo(old.getName());
                    }
                    return 0;
                }
            });
            Component oldComponent = null;

            if (compManager != null) {
                // Without a compManager, only the directory named after the current version is
                // protected beyond the top two.
                oldComponent = compManager.queryActiveComp(component.getID());
            }
            //至少保留两个新版本
            int len = versionFiles.length;

            // The first two entries after sorting are never deleted. Every later entry is deleted
            // unless its name equals the current version or the active version.
            for (int i = temp; i < len; i++) {
                File f = versionFiles[i];
                if ((TextUtils.isEmpty(component.getVersion()) || !component.getVersion().equals(f.getName()))
                        && (oldComponent == null || TextUtils.isEmpty(oldComponent.getVersion()) || !oldComponent.getVersion().equals(f.getName()))) {
                    Log.d(TAG, " clear old version " + f.getName());
                    FileUtils.deleteFile(f);
                }
            }

        }
    }

    public File getComponentRootDir(Component component) {
        if (component == null) {
            return null;
        }
        // The root contains one entry per installed version. clearOldComponent lists these
        // entries, and getComponentBaseVersionDir resolves depversion against this root.
        return new File(component.getInstallRootDir());
    }

    public File getComponentAssembleTempDir(String cid, String version) {
        Random random = new Random(System.currentTimeMillis());
        String ex = Integer.toHexString(random.nextInt(0xF000) + 0x1000);
        // The temp directory is named cid.version.XXXX, with the same four-digit hex suffix rule
        // as the preset chunk file.
        File temp = new File(tmpPath, cid + "." + version + "." + ex);
        return temp;
    }

    /**
     * 获取调试组件拼装到临时目录的路径
     *
     * @param cid
     * @param version
     * @return
     */
    public File getDebugComponentAssembleTempDir(String cid, String version) {
        Random random = new Random(System.currentTimeMillis());
        String ex = Integer.toHexString(random.nextInt(0xF000) + 0x1000);
        // Uses the CompManager singleton, not the compManager field, to find the debug install
        // dir.
        File temp = new File(CompManager.getInstance().getDebugInstallDir(), cid + "." + version + "." + ex);
        return temp;
    }

    public File getComponentBaseVersionDir(Component component) {
        // Returns null when there is no depversion. assembleDeltaUpdateComp rejects that case
        // before it ever calls this method.
        if (component == null || TextUtils.isEmpty(component.getDepversion())) {
            return null;
        }
        return new File(component.getInstallRootDir() + File.separator + component.getDepversion());
    }

    public File getComponentDir(Component component) {
        if (component == null) {
            return null;
        }
        // Both assemble paths delete this directory before the rename and again on failure, so it
        // only holds content after a validated install.
        return new File(component.getInstallDir());
    }


}
