package com.drarino.gboard;

import com.drarino.appkit.infra.EmAssetFormat;

// Maps each asset format to its branch in the mapper's format switch.
public final class AssetFormatOrdinals {
    /**
     * Indexed by ordinal. Formats not set here stay 0, which sends them to the switch's default
     * branch.
     */
    public static final int[] $SwitchMap$com$drarino$appkit$infra$EmAssetFormat = new int[EmAssetFormat.values().length];

    static {
        $SwitchMap$com$drarino$appkit$infra$EmAssetFormat[EmAssetFormat.Full.ordinal()] = 1;
        $SwitchMap$com$drarino$appkit$infra$EmAssetFormat[EmAssetFormat.Medium.ordinal()] = 2;
        $SwitchMap$com$drarino$appkit$infra$EmAssetFormat[EmAssetFormat.Thumbnail.ordinal()] = 3;
    }
}
