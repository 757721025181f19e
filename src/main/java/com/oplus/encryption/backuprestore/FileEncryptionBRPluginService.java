/*
 * Adds nothing to BRPluginService; all behaviour is inherited.
 */
package com.oplus.encryption.backuprestore;

import com.oplus.backup.sdk.component.BRPluginService;

public class FileEncryptionBRPluginService extends BRPluginService {
}
