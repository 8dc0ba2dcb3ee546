// Stand-in for the outside Tencent GDT ad SDK (com.qq.e): only what the app calls; see standin.AdPlaceholder.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy { NOConfirm }
