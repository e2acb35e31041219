sv 0 45 320 300
ppolicy 10 380 140 40 Privacy Policy
