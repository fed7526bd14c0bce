package com.talnebex.cardcoco;

import androidx.appcompat.app.AppCompatActivity;

public class ContainWebView extends AppCompatActivity {
}
