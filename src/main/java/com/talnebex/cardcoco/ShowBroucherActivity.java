package com.talnebex.cardcoco;

import androidx.appcompat.app.AppCompatActivity;

public class ShowBroucherActivity extends AppCompatActivity {
}
