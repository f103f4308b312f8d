package com.jalnovik.okalarm.addalarm.ringtone;

public interface SelectRingtoneAdapter$SelectRingtoneAdapterCallback {
    // 선택된 Ringtone의 이름 하나를
    // Ringtone의 재생 Wrapper로 넘겨주기 위한 Interface
    void selectRingtone(String ringtone, int songSourceType);

    /**
     * Called to start adding a ringtone; the activity responds by showing an input dialog.
     */
    void addRingtone();
}
