package com.jalnovik.okalarm.addalarm.deserialize;

public class CustomListDeserializer<T> {
}
