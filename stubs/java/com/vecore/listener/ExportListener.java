// Stands in for the video SDK's ExportListener. Every call comes on the main thread; returning
// false from onExporting stops the export as a cancel would.
package com.vecore.listener;

public interface ExportListener {
    void onExportStart();

    boolean onExporting(int progress, int max);

    void onExportEnd(int result, int extra, String outputPath);
}
