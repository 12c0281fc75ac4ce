/*
 * Holds five ComposableLambda wrappers, created once when the class loads, each around a singleton
 * body with a fixed integer key. The false argument creates every wrapper untracked.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ArchiveManagerComposables {
	public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-1763600308, false, ArchiveNewSaveButtonLambda.instance);
	public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(818557111, false, ArchiveManagerPreviewLambda.instance);
	public static final ComposableLambda composableLambda3 = ComposableLambdaKt.composableLambdaInstance(-195596179, false, EmptyArchiveManagerPreviewLambda.instance);
	public static final ComposableLambda composableLambda4 = ComposableLambdaKt.composableLambdaInstance(-2019458972, false, ArchiveManagerItemPreviewLambda.instance);
	/**
	 * This key is the same one ArchiveManagerScreenPreview passes to traceEventStart.
	 */
	public static final ComposableLambda composableLambda5 = ComposableLambdaKt.composableLambdaInstance(-1791388037, false, ArchiveManagerScreenPreview.INSTANCE);

}
