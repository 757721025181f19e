package com.oplus.encryption.main.fragment

import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment

/**
 * Bottom sheet that shows the move panel (MoveFilePanelFragment) over the browser screens.
 */
class MoveFilePanelHolder : COUIBottomSheetDialogFragment()
