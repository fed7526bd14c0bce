package com.talnebex.cardcoco;

import androidx.appcompat.app.AppCompatActivity;

public class EmpLogin extends AppCompatActivity {
}
